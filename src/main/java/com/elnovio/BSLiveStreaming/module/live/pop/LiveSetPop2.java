/*
 * A bottom popup sheet of live-room settings: it toggles the player's mute state, opens a
 * forbidden-user popup and a luck-draw list popup, starts the info-edit and vest activities, and
 * posts a notice. onCreate binds the views and fetches the LiveDataUtils and TXPlayerUtils
 * singletons, and every click handler reads those fields, so onCreate must run before any click.
 * For a notice, showNotice opens a KeyboardHeightFragment whose submit button calls sendNotice.
 * sendNotice checks the live status, posts the text through Retrofit, relays it over IM on
 * success, and always ends by clearing and dismissing the fragment.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.util.keyboard.KeyboardHeightFragment;
import com.elnovio.BSLiveStreaming.module.home.ui.view.ModifyInformationActivity;
import com.elnovio.BSLiveStreaming.module.live.utils.ImDealUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.TXPlayerUtils;
import com.elnovio.BSLiveStreaming.module.live.view.MaJiaManagementActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveSetPop2 extends BottomPopupView {

    @BindView(R2.id.tv_mute)
    TextView tv_mute;
    @BindView(R2.id.tv_estoppel)
    TextView tv_estoppel;

    /**
     * Null until onCreate runs; holds the current live-room bean that the update-info and notice
     * paths read.
     */
    private LiveDataUtils liveDataUtils;
    /**
     * Null until onCreate runs; its public isMute flag drives both the mute toggle and the speaker
     * icon.
     */
    private TXPlayerUtils txPlayerUtils;

    public LiveSetPop2(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_live_set2;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Uses the popup as both the target and the source view, so LiveSetPop2_ViewBinding fills
        // tv_mute and tv_estoppel and wires all six click handlers.
        ButterKnife.bind(this, this);
        liveDataUtils = LiveDataUtils.getInstance();
        txPlayerUtils = TXPlayerUtils.getInstance(getContext());
        // Shows the player's mute state on opening: ico_speaker when isMute is true,
        // ico_speaker_def when it is false.
        tv_mute.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(txPlayerUtils.isMute ? R.mipmap.ico_speaker : R.mipmap.ico_speaker_def), null, null);
    }

    @OnClick(R2.id.tv_mute)
    public void onClickMute() {
        // The player is flipped first, then the icon is chosen from the new isMute value, so a
        // sound-on player becomes muted and shows ico_speaker.
        txPlayerUtils.setMute(!txPlayerUtils.isMute);
        tv_mute.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(txPlayerUtils.isMute ? R.mipmap.ico_speaker : R.mipmap.ico_speaker_def), null, null);
    }

    @OnClick(R2.id.tv_notice)
    public void onClickNotice() {
        showNotice();
    }

    @OnClick(R2.id.tv_estoppel)
    public void onClickEstoppel() {
        // Opens LiveForbiddenPop as a separate popup over this one, without a shadow background,
        // so the settings sheet stays visible behind it.
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(false)
                .asCustom(new LiveForbiddenPop(getContext()))
                .show();
    }

    @OnClick(R2.id.tv_update_info)
    public void onClickUpdateInfo() {
        ModifyInformationActivity.start(getContext(), liveDataUtils.getBean());
    }

    @OnClick(R2.id.tv_vest)
    public void onClickVest() {
        MaJiaManagementActivity.start(getContext());
    }
    /**
     * 抽奖列表
     */
    private LiveLuckDrawListPop liveLuckDrawListPop;
    @OnClick(R2.id.tv_luckdraw)
    public void onClickLuckDraw() {
        // Each click builds a fresh LiveLuckDrawListPop and overwrites this field, so the field
        // only refers to the latest list popup.
        liveLuckDrawListPop = (LiveLuckDrawListPop) new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(false)
                .asCustom(new LiveLuckDrawListPop(getContext()));
                liveLuckDrawListPop.show();
    }

    public void showNotice() {
        // The cast needs the popup's context to be a FragmentActivity, because the fragment is
        // shown through its support FragmentManager; any other context throws ClassCastException
        // here.
        FragmentActivity context = (FragmentActivity) getContext();
        // The fragment inflates pop_live_notice, uses R.id.editText as its input, and starts with
        // empty text.
        KeyboardHeightFragment fragment = KeyboardHeightFragment.newInstance(R.layout.pop_live_notice, R.id.editText, "");
        fragment.show(context.getSupportFragmentManager(), "tag");
        fragment.setListener(new KeyboardHeightFragment.Listener() {
            @Override
            public void onComplete(View view) {
                // Listeners and the length filter are attached in onComplete, after the fragment's
                // view exists; input is capped at 100 characters.
                fragment.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                view.findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.dismiss();
                    }
                });
                view.findViewById(R.id.tv_submit).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends whatever is in the field, including an empty string; this path
                        // does not check the length.
                        sendNotice(fragment.getEditText().getText().toString(), fragment);
                    }
                });
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void sendNotice(final String notive, final KeyboardHeightFragment fragment) {
        // Only live_status 3 allows a notice. Any other status shows a toast, clears the input and
        // closes the fragment without making a request.
        if (3 != liveDataUtils.getBean().getLive_status()) {
            ToastUtils.showShort("未开播不能发送公告");
            fragment.getEditText().setText("");
            fragment.dismiss();
            return;
        }
        // Stays null when the context is not a BaseMVPActivity, and is passed to MyBaseObserver in
        // either case.
        BaseMVPActivity mvpActivity = null;
        if (getContext() instanceof BaseMVPActivity) {
            mvpActivity = (BaseMVPActivity) getContext();
        }
        String type;
        // Maps the bean type to the request parameter: 1 becomes "1", and any other value, such as
        // 0 or 2, becomes "2".
        if (1 == liveDataUtils.getBean().getType()) {
            type = "1";
        } else {
            type = "2";
        }
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // toasts and the fragment calls below happen on the UI thread.
        RetrofitUtils.getLiveService().sendNotice(notive,liveDataUtils.getBean().getId(), type).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyBaseObserver(mvpActivity, true) {
            @Override
            public void onSuccess(BaseHttpResult response) {
                ToastUtils.showShort("公告发送成功");
                // The notice goes out over IM only after the server has accepted it, as message
                // code 101 carrying the same text.
                ImDealUtils.getInstance().sendMsg(101, notive);
                fragment.getEditText().setText("");
                fragment.dismiss();
            }

            @Override
            public void onFailure(String errorMsg, boolean isNetWorkError) {
                ToastUtils.showShort(errorMsg);
                // A failure also clears and closes the input, so the user has to type the text
                // again to retry.
                fragment.getEditText().setText("");
                fragment.dismiss();
            }
        });
    }

}
