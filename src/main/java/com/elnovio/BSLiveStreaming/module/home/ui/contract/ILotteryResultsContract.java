/*
 * Declares a one-request MVP contract. The Presenter asks for the lucky draw winner list of a live
 * code, the Model returns it wrapped in a BaseHttpResult Observable, and the View receives the
 * LiveLuckWinnerDraw.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveLuckWinnerDraw;

import io.reactivex.Observable;

public interface ILotteryResultsContract {

    interface View extends IView {
        void onLiveLuckDrawWinnerList(LiveLuckWinnerDraw liveLuckWinnerDraw);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<LiveLuckWinnerDraw>> liveLuckDrawWinnerList(String liveCode);
    }

    interface Presenter extends IPresenter<View> {
        void liveLuckDrawWinnerList(String liveCode);
    }
}
