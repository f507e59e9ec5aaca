/*
 * Fetches the winners of one luck draw through LiveLuckDrawModel and shows them on the view,
 * retrying failed requests through RetryWithDelay before giving up.
 */
package com.elnovio.BSLiveStreaming.module.live.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.net.function.RetryWithDelay;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.live.bean.LuckDrawEnd2;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveLuckDrawContract;
import com.elnovio.BSLiveStreaming.module.live.model.LiveLuckDrawModel;

public class LiveLuckDrawPresenter extends BasePresenter<ILiveLuckDrawContract.Model, ILiveLuckDrawContract.View>
        implements ILiveLuckDrawContract.Presenter {

    @Override
    protected ILiveLuckDrawContract.Model createModel() {
        return new LiveLuckDrawModel();
    }

    @Override
    public void getWinningList(String luckDrawId) {
        // retryWhen sits after compose, so each retry resubscribes to the whole upstream, the
        // scheduler transform included. The observer sees a failure only once RetryWithDelay stops
        // retrying.
        getModel().getWinningList(luckDrawId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .retryWhen(new RetryWithDelay(2,2000))
                .subscribe(new MyBaseObserver<LuckDrawEnd2>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<LuckDrawEnd2> data) {
                        super.onSuccess(data);
                        if (data != null && data.getData() != null) {
                            getView().showWinningList(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(final String msg, boolean isShowMsg) {
                        // A final failure passes null to showWinningList, while a success without
                        // data calls nothing. The view therefore receives null only as the failure
                        // signal.
                        getView().showWinningList(null);
                    }
                });
    }
}
