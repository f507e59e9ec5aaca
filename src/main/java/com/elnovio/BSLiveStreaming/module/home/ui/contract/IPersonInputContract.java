/*
 * Declares a contract for updating a single field. The Presenter sends an id, a code and a value,
 * the Model performs the update, and the View learns only a boolean outcome.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface IPersonInputContract {
    interface Model extends IModel {
        Observable<BaseHttpResult> updateInfo(int id, String key, String text);
    }

    interface  View extends IView {
        void modifyStatus(boolean b);
    }

    interface Presenter extends IPresenter<View> {
        void updateInfo(int id,String code, String value);
    }
}
