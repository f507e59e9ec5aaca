/*
 * Presenter.getWinningList and Model.getWinningList take the same luckDrawId. The LuckDrawEnd2
 * inside the Model's BaseHttpResult is the type View.showWinningList accepts, so the result only
 * needs unwrapping to reach the View.
 */
package com.elnovio.BSLiveStreaming.module.live.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.live.bean.LuckDrawEnd2;

import io.reactivex.Observable;

/**
 * Contract for fetching a lucky draw's winning list as one LuckDrawEnd2 object.
 */
public interface ILiveLuckDrawContract {

    interface View extends IView {

        void showWinningList(LuckDrawEnd2 luckDrawEnd);
    }

    interface Presenter extends IPresenter<View> {

        void getWinningList(String luckDrawId);

    }


    interface Model extends IModel {

        Observable<BaseHttpResult<LuckDrawEnd2>> getWinningList(String luckDrawId);
    }
}
