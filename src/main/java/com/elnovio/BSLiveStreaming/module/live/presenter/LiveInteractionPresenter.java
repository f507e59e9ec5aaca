/*
 * Drives a live round's lifecycle and on-screen extras: starting and ending the broadcast, and
 * loading the room numbers, the notice and the bubble goods for display. Each call goes through a
 * LiveInteractionModel request and reports to a matching view method. Ending posts an RxBus event
 * and closes the view's activity. Starting has its own status-based failure handling, while the
 * three display loads ignore failures.
 */
package com.elnovio.BSLiveStreaming.module.live.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.live.bean.Notice;
import com.elnovio.BSLiveStreaming.module.live.bean.RoomNumber;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveInteractionContract;
import com.elnovio.BSLiveStreaming.module.live.model.LiveInteractionModel;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;

public class LiveInteractionPresenter extends BasePresenter<ILiveInteractionContract.Model, ILiveInteractionContract.View>
        implements ILiveInteractionContract.Presenter {

    @Override
    protected ILiveInteractionContract.Model createModel() {
        return new LiveInteractionModel();
    }

    @Override
    public void startLive(String roundId) {
        getModel().startLive(roundId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<LiveRecordsBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<LiveRecordsBean> data) {
                        super.onSuccess(data);
                        getView().startLiveSuc(data.getData());
                    }

                    // This status-aware overload lets one status go to the view instead of a
                    // toast. For example, a failure with status 201 reaches startLiveFail, while a
                    // status of 500 only shows a toast. The base result is still returned to the
                    // caller.
                    @Override
                    public boolean onFailure(int status, Exception e, boolean isShowMsg) {
                        if (status == 201) {
                            getView().startLiveFail(e.getMessage());
                        } else {
                            ToastUtils.showShort(e.getMessage());
                        }
                        return super.onFailure(status, e, isShowMsg);
                    }

                    // Left empty, so any call to the message-only failure callback adds nothing to
                    // the handling above.
                    @Override
                    public void onFailure(String msg, boolean isShowMsg) {
                    }
                });
    }

    @Override
    public void endLive(String roundId) {
        getModel().endLive(roundId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult data) {
                        super.onSuccess(data);
                        // The bus event is posted while the activity is still open, and finish
                        // follows right after.
                        RxBus.getDefault().post(new BaseBus<>(261));
                        getView().getActivity().finish();
                    }

                    // On failure the activity stays open with a toast, so endLive can be called
                    // again.
                    @Override
                    public void onFailure(final String msg, boolean isShowMsg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void getRoomNameNumber(String roundId) {
        getModel().getRoomNumber(roundId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<RoomNumber>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<RoomNumber> data) {
                        super.onSuccess(data);
                        // The room numbers reach the view only when there is a payload; an empty
                        // response or any failure leaves the view as it was.
                        if (data != null && data.getData() != null) {
                            getView().setNumber(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(final String msg, boolean isShowMsg) {
                    }
                });
    }

    @Override
    public void getNotice(String roundId) {
        getModel().getNotice(roundId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Notice>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Notice> data) {
                        super.onSuccess(data);
                        // The notice text is taken straight from the payload, and failures are
                        // ignored, so a failed load shows nothing new.
                        getView().showNotice(data.getData().getNotice());
                    }

                    @Override
                    public void onFailure(final String msg, boolean isShowMsg) {
                    }
                });
    }

    @Override
    public void getBubble(String roundId) {
        getModel().getBubble(roundId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<LiveGoods>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<LiveGoods> data) {
                        super.onSuccess(data);
                        // The bubble goods payload is passed on as received, so the view gets
                        // whatever the server returned, null included; failures are silent.
                        getView().showBubbleGoods(data.getData());
                    }

                    @Override
                    public void onFailure(final String msg, boolean isShowMsg) {
                    }
                });
    }

}
