/*
 * Runs the two detail requests of LiveDetailsModel for a session id and reports each to the view
 * separately. The two calls share no state, so they can be made in either order or together. Each
 * subscribes with a MyBaseObserver on the current view, passing false as its second flag. On
 * success each passes the result's data to its own view callback after the base handling, and on
 * failure each shows the error message.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.ILiveDetailsContract;
import com.elnovio.BSLiveStreaming.module.home.ui.model.LiveDetailsModel;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveLuckDraw;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;

public class LiveDetailsPresenter extends BasePresenter<ILiveDetailsContract.Model, ILiveDetailsContract.View> implements ILiveDetailsContract.Presenter {
    @Override
    protected ILiveDetailsContract.Model createModel() {
        return new LiveDetailsModel();
    }

    @Override
    public void liveRoundDetail(String id) {
        // The session record reaches onLiveRoundDetail only after super.onSuccess has run. A
        // failure skips that callback and shows only the error.
        getModel().liveRoundDetail(id).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<LiveRecordsBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<LiveRecordsBean> result) {
                        super.onSuccess(result);
                        LiveDetailsPresenter.this.getView().onLiveRoundDetail(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        LiveDetailsPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void liveLuckDrawList(String id) {
        // Follows the same flow as the session detail: the lucky-draw list reaches
        // onLiveLuckDrawList, or else an error is shown. No null is delivered on failure.
        getModel().liveLuckDrawList(id).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<LiveLuckDraw>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<LiveLuckDraw> result) {
                        super.onSuccess(result);
                        LiveDetailsPresenter.this.getView().onLiveLuckDrawList(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        LiveDetailsPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }
}
