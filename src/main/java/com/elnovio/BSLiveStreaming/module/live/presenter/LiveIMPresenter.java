/*
 * Fetches the chat token for a round and starts the IM connection with it, and looks up one user's
 * record in a round. A failed token request is retried after two seconds through a Handler held by
 * the presenter. The retry repeats for as long as requests fail and the view's activity is still
 * alive. User lookups show a toast on any failure.
 */
package com.elnovio.BSLiveStreaming.module.live.presenter;

import android.os.Handler;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.bisinuolan.app.frame.utils.CommonUtils;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.live.bean.ChatTokenBean;
import com.elnovio.BSLiveStreaming.module.live.bean.Forbidden;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveIMContract;
import com.elnovio.BSLiveStreaming.module.live.model.LiveIMModel;
import com.elnovio.BSLiveStreaming.module.live.utils.ImDealUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;

public class LiveIMPresenter extends BasePresenter<ILiveIMContract.Model, ILiveIMContract.View>
        implements ILiveIMContract.Presenter {

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the presenter; only the token retry uses it.
     */
    private Handler handler = new Handler();

    @Override
    protected ILiveIMContract.Model createModel() {
        return new LiveIMModel();
    }

    @Override
    public void getChatToken(final String roundId) {
        getModel().getChatToken(roundId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<ChatTokenBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<ChatTokenBean> data) {
                        super.onSuccess(data);
                        // The round id is stored on the token bean before the bean is shared, so
                        // LiveDataUtils and ImDealUtils both receive it with the id set. start is
                        // called only after setToken.
                        data.getData().setRoundId(roundId);
                        LiveDataUtils.getInstance().setChatTokenBean(data.getData());
                        ImDealUtils.getInstance().setToken(data.getData());
                        ImDealUtils.getInstance().start(getView().getActivity());
                    }

                    @Override
                    public void onFailure(String msg, boolean isShowMsg) {
                        // Pending retries are cleared first, so at most one delayed retry is
                        // queued even when failures overlap.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The retry is dropped once the view is gone or its activity is
                                // finishing; apart from a success, this is what ends the loop.
                                if (getView() == null || getView().getActivity() == null || getView().getActivity().isFinishing()) {
                                    return;
                                }
                                getChatToken(roundId);
                            }
                        }, 2 * 1000);
                    }
                });
    }

    @Override
    public void getLiveUser(String roundId, String userId) {
        getModel().getLiveUser(roundId, userId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Forbidden>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Forbidden> data) {
                        super.onSuccess(data);
                        if (data != null && data.getData() != null) {
                            getView().getLiveUserSuc(data.getData());
                        } else {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isShowMsg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
