/*
 * Runs a repeating heartbeat for a live room and asks the server to switch streams, passing the
 * results to the view. sendHeart starts an interval timer held in disposableSendHeart, and each
 * tick issues a new heartbeat request whose result goes to view.sendHeart. cancelHeart disposes
 * that timer, and unDispose calls it so the timer ends along with the presenter's other
 * subscriptions.
 */
package com.elnovio.BSLiveStreaming.module.live.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.live.bean.HeartbeatBean;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveUiFragmentContract;
import com.elnovio.BSLiveStreaming.module.live.model.LiveUiFragmentModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LiveUiFragmentPresenter extends BasePresenter<ILiveUiFragmentContract.Model, ILiveUiFragmentContract.View> implements ILiveUiFragmentContract.Presenter {
    /**
     * Handle to the running heartbeat timer, or null when none runs. sendHeart sets it, and
     * cancelHeart disposes and clears it.
     */
    Disposable disposableSendHeart = null;

    @Override
    protected ILiveUiFragmentContract.Model createModel() {
        return new LiveUiFragmentModel();
    }

    @Override
    public void sendHeart(final String id) {
        // Stopping any earlier timer first means that calling sendHeart twice, for example with a
        // new id, leaves one loop ticking instead of two.
        cancelHeart();
        // heartbeat right away, then every 10 seconds
        disposableSendHeart = Observable.interval(0, 10, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Each tick starts an independent request, so a slow reply does not delay the next
                // tick. With 10-second ticks, two requests can overlap when one takes longer than
                // 10 seconds.
                getModel().sendHeart(id).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<HeartbeatBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<HeartbeatBean> result) {
                        super.onSuccess(result);
                        getView().sendHeart(result.getData().getHeartbeatResult());
                    }

                    // A failed heartbeat is ignored. The timer keeps running, and the next attempt
                    // comes on the following tick.
                    @Override
                    public void onFailure(String e, boolean isNetWorkError) {

                    }
                });
            }
        });
    }

    @Override
    public void cancelHeart() {
        if (disposableSendHeart != null) {
            disposableSendHeart.dispose();
            // Clearing the field makes a second cancelHeart call do nothing.
            disposableSendHeart = null;
        }
    }

    @Override
    public void switchStream(String roomId) {
        getModel().switchStream(roomId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult baseResult) {
                super.onSuccess(baseResult);
                // The view starts the real stream only after the switch succeeds. A failed switch
                // leaves the view unchanged.
                getView().startRealStream();
            }

            @Override
            public void onFailure(String e, boolean isNetWorkError) {

            }
        });
    }

    @Override
    public void unDispose() {
        super.unDispose();
        // The base cleanup does not know about this timer, so it must be stopped here as well.
        cancelHeart();
    }
}
