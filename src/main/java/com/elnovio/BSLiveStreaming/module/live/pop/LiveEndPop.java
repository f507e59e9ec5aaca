/*
 * Centered popup that lets the host continue, end or pause a live broadcast. Continue only closes
 * the popup. End asks for confirmation in a CommonDialog, then posts a BaseBus with code 260 and
 * closes. Pause shows a dialog whose text includes the configured pause time and, on confirm,
 * calls pauseLive. pauseLive posts BaseBus 277 with false and calls the pause API for the current
 * bean id and device. On success it closes, sends IM message 203, posts BaseBus 275 and finishes
 * the activity 300 ms later. On failure it shows the message and posts 277 with true.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.AppUtils;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.BaseCommonDialog;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.CommonDialog;
import com.elnovio.BSLiveStreaming.module.live.utils.ImDealUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.ScaleAlphaAnimator2;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.elnovio.BSLiveStreaming.sdks.LiveSettingSDK;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 *
 * 结束直播
 *
 */
public class LiveEndPop extends CenterPopupView {

    private LiveDataUtils liveDataUtils;

    public LiveEndPop(@NonNull Context context) {
        super(context);
    }

    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, this);
        // pauseLive reads liveDataUtils, so this assignment in onCreate must happen before any
        // pause request.
        liveDataUtils = LiveDataUtils.getInstance();
    }

    protected int getImplLayoutId() {
        return R.layout.pop_live_end;
    }

    /**
     * 继续直播
     */
    @OnClick(R.id.tv_continue)
    public void onClickContinue() {
        dismiss();
    }

    /**
     * 结束直播
     */
    @OnClick(R.id.tv_end)
    public void onClickEnd() {

        // The popup closes only after the user confirms; cancel leaves both this popup and the
        // broadcast as they are.
        new CommonDialog(getContext(), R.string.text_null, R.string.dialog_live_end, R.string.cancel, R.string.dialog_btn_end, 4, new BaseCommonDialog.IBaseDialogAction() {
            @Override
            public void onConfirm() {
                RxBus.getDefault().post(new BaseBus(260));
                dismiss();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public boolean isDismiss() {
                return true;
            }
        }).showDialog();


    }

    /**
     * 暂停直播
     */
    @OnClick(R.id.tv_pause)
    public void onClickPause() {
        // This is the fallback used when the live_round_pause_time setting is null or empty. For
        // example, a setting of "10" puts 10 into the dialog text; with no setting the text shows
        // 4.
        String pauseTime = "4";
        String time = LiveSettingSDK.get("live_round_pause_time");
        if (!TextUtils.isEmpty(time)) {
            pauseTime = time;
        }
        new CommonDialog(getContext(), String.format(getContext().getResources().getString(R.string.dialog_live_pause), pauseTime),
                getContext().getResources().getString(R.string.dialog_live_pause2),
                R.string.cancel,
                R.string.dialog_btn_pause,
                4, new BaseCommonDialog.IBaseDialogAction() {
            @Override
            public void onConfirm() {
                pauseLive();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public boolean isDismiss() {
                return true;
            }
        }).showDialog();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Replaces the default open and close animation with ScaleAlphaAnimator2 scaling from the
        // center.
        return new ScaleAlphaAnimator2(getPopupContentView(), PopupAnimation.ScaleAlphaFromCenter);
    }

    private void pauseLive() {
        // Posted with false before the request; the failure path posts the same code with true.
        RxBus.getDefault().post(new BaseBus(277, false));
        // activity stays null when the context is not a BaseMVPActivity; it is only passed to
        // MyBaseObserver.
        BaseMVPActivity activity = null;
        if (getContext() instanceof BaseMVPActivity) {
            activity = (BaseMVPActivity) getContext();
        }
        RetrofitUtils.getLiveService().pauseLive(liveDataUtils.getBean().getId(), AppUtils.getAndroidId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBaseObserver(activity, true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        LiveEndPop.this.dismiss();
                        ImDealUtils.getInstance().sendMsg(203, null);
                        RxBus.getDefault().post(new BaseBus(275));
                        // The finish runs 300 ms after this success callback. The cast requires
                        // the popup's context to be an Activity.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((Activity) LiveEndPop.this.getContext()).finish();
                            }
                        }, 300);
                    }

                    @Override
                    public void onFailure(String msg, boolean res) {
                        ToastUtils.showShort(msg);
                        RxBus.getDefault().post(new BaseBus(277, true));
                    }
                });
    }


}
