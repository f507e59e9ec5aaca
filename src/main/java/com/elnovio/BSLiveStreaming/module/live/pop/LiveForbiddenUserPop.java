/*
 * Shows a centered card for one user from a Forbidden record, with the avatar, the nickname and a
 * single button that toggles that user's mute in the current live room. The button's text and
 * style are chosen from is_forbidden when the card is created. A click sends that same flag, the
 * room id from LiveDataUtils and the user id to the live service's forbidden call on an I/O
 * thread. The result is handled on the main thread: success shows a toast matching the action and
 * closes the card, and failure shows the returned message. The card opens and closes with
 * ScaleAlphaAnimator2.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.module.live.bean.Forbidden;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.ScaleAlphaAnimator2;
import com.elnovio.BSLiveStreaming.sdks.glide.BsnlGlideUtil;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveForbiddenUserPop extends CenterPopupView {
    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_forbidden)
    TextView tv_forbidden;

    private LiveDataUtils liveDataUtils;

    /**
     * Supplied by the caller and never reloaded; its is_forbidden value decides both the button
     * label and the flag the request sends, so both reflect the state when the popup was built.
     */
    private Forbidden forbidden;

    public LiveForbiddenUserPop(@NonNull Context context, Forbidden forbidden) {
        super(context);
        this.forbidden = forbidden;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_forbidden_user;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, this);
        liveDataUtils = LiveDataUtils.getInstance();
        tv_name.setText(forbidden.getNickname());
        BsnlGlideUtil.loadCircle(image.getContext(), image, forbidden.getHeadimgurl(), R.mipmap.icon_app_logo);
        // A value of 1 means the user is already muted, so the button offers to lift it in an
        // outlined style; any other value, such as 0, offers muting with a filled button and white
        // text.
        if (forbidden.getIs_forbidden() == 1) {//解禁
            tv_forbidden.setText("解除");
            tv_forbidden.setBackgroundResource(R.drawable.bg_round_transparent);
            tv_forbidden.setTextColor(getContext().getResources().getColor(R.color.color_text_normal));
        } else {
            tv_forbidden.setText("禁言");
            tv_forbidden.setBackgroundResource(R.drawable.bg_round_live_end);
            tv_forbidden.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        dismiss();
    }

    @OnClick(R.id.tv_forbidden)
    public void onClickForbidden() {
        doHttp();
    }

    private void doHttp() {
        // Stays null when the popup was not opened from a BaseMVPActivity, in which case
        // MyBaseObserver gets no activity.
        BaseMVPActivity activity = null;
        if (getContext() instanceof BaseMVPActivity) {
            activity = (BaseMVPActivity) getContext();
        }
        // The current is_forbidden value is sent as it is, along with the room id from
        // LiveDataUtils.getBean(), which must already be set or this line throws.
        RetrofitUtils.getLiveService()
                .forbidden(liveDataUtils.getBean().getId()
                        , forbidden.getIs_forbidden()
                        , forbidden.getUser_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBaseObserver(activity, true) {
                    @Override
                    public void onSuccess(BaseHttpResult value) {
                        // Chooses the toast from the same flag that was sent, so for is_forbidden
                        // 1 it reports an unmute and for any other value a mute.
                        if (forbidden.getIs_forbidden() == 1) {
                            ToastUtils.showShort("解禁成功");
                        } else {
                            ToastUtils.showShort("禁言成功");
                        }
                        // Closes only while the card is still showing, since the user may have
                        // closed it before the response arrived.
                        if (LiveForbiddenUserPop.this != null && LiveForbiddenUserPop.this.isShow()) {
                            LiveForbiddenUserPop.this.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // The card stays open on failure, so the button can be pressed again.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new ScaleAlphaAnimator2(getPopupContentView(), PopupAnimation.ScaleAlphaFromCenter);
    }

}
