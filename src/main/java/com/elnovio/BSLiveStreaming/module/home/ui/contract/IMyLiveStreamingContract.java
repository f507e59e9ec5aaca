/*
 * Declares the MVP contract for a paged list of live sessions and for deleting one of them. The
 * Presenter passes page and limit on to the Model, and the View receives the resulting
 * LiveListBean.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.live.bean.list.LiveListBean;

import io.reactivex.Observable;

public interface IMyLiveStreamingContract {

    interface View extends IView {
        /**
         * The Model's getLiveList has no refresh parameter, so this flag can only come from the
         * Presenter's own getLiveList argument.
         */
        void onLiveList(boolean refresh,LiveListBean liveListBean);
        void onLiveRoundDelete(LiveRecordsBean liveRecordsBean);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<LiveListBean>> getLiveList(int page, int limit);

        /**
         * The response is an untyped BaseHttpResult, so the bean handed to onLiveRoundDelete
         * cannot be taken from it.
         */
        Observable<BaseHttpResult> liveRoundDelete(String id);
    }

    interface Presenter extends IPresenter<View> {
        void getLiveList(boolean refresh,int page, int limit);

        /**
         * Takes the whole bean, while Model.liveRoundDelete needs only an id string; the
         * View's callback also receives a bean.
         */
        void liveRoundDelete(LiveRecordsBean liveRecordsBean);
    }
}
