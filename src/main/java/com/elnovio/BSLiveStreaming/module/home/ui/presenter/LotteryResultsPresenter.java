/*
 * Requests the winner list of a lucky draw by id through LotteryResultsModel and reports the
 * outcome to the view. On success the base handling in MyBaseObserver runs first, and then the
 * winner data goes to onLiveLuckDrawWinnerList. On failure only the error message is shown.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.ILotteryResultsContract;
import com.elnovio.BSLiveStreaming.module.home.ui.model.LotteryResultsModel;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveLuckWinnerDraw;

public class LotteryResultsPresenter extends BasePresenter<ILotteryResultsContract.Model, ILotteryResultsContract.View> implements ILotteryResultsContract.Presenter {
    @Override
    protected ILotteryResultsContract.Model createModel() {
        return new LotteryResultsModel();
    }

    @Override
    public void liveLuckDrawWinnerList(String id) {
        // The observer gets false as its second flag, and the result's data is passed on as it is,
        // with no null check.
        getModel().liveLuckDrawWinnerList(id).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<LiveLuckWinnerDraw>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<LiveLuckWinnerDraw> result) {
                        super.onSuccess(result);
                        LotteryResultsPresenter.this.getView().onLiveLuckDrawWinnerList(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        LotteryResultsPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }
}
