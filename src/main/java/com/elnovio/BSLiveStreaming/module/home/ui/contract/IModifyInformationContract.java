/*
 * Declares the MVP contract for updating a live session's title, cover image, share image and
 * intro by its id. The Model's result carries no typed data, so the View's callback takes no
 * arguments and only signals completion.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface IModifyInformationContract {

    interface View extends IView {
        void onLiveRoundUpdate();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult> liveRoundUpdate(String id, String liveTitle, String coverImg, String shareImg, String intro);
    }

    interface Presenter extends IPresenter<View> {
        void liveRoundUpdate(String id, String liveTitle, String coverImg, String shareImg, String intro);
    }
}
