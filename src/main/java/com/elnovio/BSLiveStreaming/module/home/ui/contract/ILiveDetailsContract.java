/*
 * Declares the MVP contract for one live session's details. Both requests take a live code, the
 * Model returns each as an Observable of BaseHttpResult, and the View receives either the
 * LiveRecordsBean or the LiveLuckDraw data through its matching callback.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveLuckDraw;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;

import io.reactivex.Observable;

public interface ILiveDetailsContract {

    interface View extends IView {
        void onLiveRoundDetail(LiveRecordsBean liveRecordsBean);
        void onLiveLuckDrawList(LiveLuckDraw liveLuckDraw);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<LiveRecordsBean>> liveRoundDetail(String liveCode);
        Observable<BaseHttpResult<LiveLuckDraw>> liveLuckDrawList(String liveCode);
    }

    interface Presenter extends IPresenter<View> {
        void liveRoundDetail(String liveCode);
        void liveLuckDrawList(String liveCode);
    }
}
