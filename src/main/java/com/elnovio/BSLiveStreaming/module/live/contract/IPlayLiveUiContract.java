/*
 * MVP contract whose only behaviour is on the View, which exposes the hosting Activity and shows
 * an exit dialog; Presenter and Model add nothing.
 */
package com.elnovio.BSLiveStreaming.module.live.contract;

import android.app.Activity;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;

public interface IPlayLiveUiContract {

    interface View extends IView {

        Activity getActivity();

        /**
         * 显示退出对话框
         */
        void showExitDialog();
    }

    interface Presenter extends IPresenter<View> {
    }

    interface Model extends IModel {
    }
}
