/*
 * Bottom popup of broadcaster settings: mute and mirror toggles, a LiveForbiddenPop sheet, a
 * LiveHelperDialog, profile editing, a network statistics popup and a notice composer. onCreate
 * binds the views, takes the LiveDataUtils and TXLivePusherUtils singletons and draws the mute and
 * mirror icons from the pusher's current state. Each toggle flips the pusher flag and then redraws
 * its icon from the state read back. The notice path opens a KeyboardHeightFragment, wires its
 * buttons once its view is ready, sends the text only when the session status is 3 and then
 * broadcasts it as an IM message of type 101.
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
import com.elnovio.BSLiveStreaming.module.live.utils.TXLivePusherUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveSetPop extends BottomPopupView {
    @BindView(R2.id.tv_mirror_flip)
    TextView tv_mirror_flip;
    @BindView(R2.id.tv_mute)
    TextView tv_mute;
    @BindView(R2.id.tv_estoppel)
    TextView tv_estoppel;
    /**
     * Holds the popup from the most recent tap on the network button; each tap builds a new
     * instance.
     */
    private LiveNetInfoPop liveNetInfoPop;
    private TXLivePusherUtils txLivePusherUtils;
    public LiveSetPop(@NonNull Context context) {
        super(context);
    }

    private LiveDataUtils liveDataUtils;

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_live_set;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, this);
        // Both helpers are assigned here, so every click handler relies on onCreate having run
        // first.
        liveDataUtils = LiveDataUtils.getInstance();

        txLivePusherUtils= TXLivePusherUtils.getInstance(getContext());
        // Icons are read from the pusher singleton rather than defaulted, so reopening the popup
        // shows whatever state was left last time.
        tv_mirror_flip.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(txLivePusherUtils.isMirror()? R.mipmap.ico_mirror_flip:R.mipmap.ico_mirror_flip2),null,null);
        tv_mute.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(txLivePusherUtils.isMute()? R.mipmap.ico_mute:R.mipmap.ico_mute_no),null,null);
    }

    @OnClick(R2.id.tv_mute)
    public void onClickMute(){
        // Flip first, then re-read: the icon follows what isMute returns after setMute, not the
        // value that was requested.
        txLivePusherUtils.setMute(!txLivePusherUtils.isMute());
        tv_mute.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(txLivePusherUtils.isMute()? R.mipmap.ico_mute:R.mipmap.ico_mute_no),null,null);
    }


    @OnClick(R2.id.tv_notice)
    public void onClickNotice(){
        showNotice();
    }

    @OnClick(R2.id.tv_estoppel)
    public void onClickEstoppel(){
        // Only status 2 is refused here; any other status opens the sheet.
        if (liveDataUtils.getBean().getLive_status() == 2){
            ToastUtils.showShort("未开播，不能禁言");
            return;
        }
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(false)
                .asCustom(new LiveForbiddenPop(getContext()))
                .show();
    }

    @OnClick(R2.id.tv_assistant)
    public void onClicktAssistant(){
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(false)
                .asCustom(new LiveHelperDialog(getContext(),Integer.parseInt(liveDataUtils.getBean().getId())))
                .show();
    }

    @OnClick(R2.id.tv_update_info)
    public void onClickUpdateInfo(){
        ModifyInformationActivity.start(getContext(), liveDataUtils.getBean());
    }

    @OnClick(R2.id.tv_mirror_flip)
    public void onClickMirrorFlip(){
        // Same flip-then-re-read order as mute, so the icon shows the pusher's actual mirror
        // state.
        txLivePusherUtils.setMirror(!txLivePusherUtils.isMirror());
        tv_mirror_flip.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(txLivePusherUtils.isMirror()? R.mipmap.ico_mirror_flip: R.mipmap.ico_mirror_flip2),null,null);
    }

    @OnClick(R2.id.tv_net)
    public void onClickNet(){
        // The builder result is cast back to LiveNetInfoPop so that it can be kept in the field
        // before it is shown.
        liveNetInfoPop = (LiveNetInfoPop) new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(true)
                .asCustom(new LiveNetInfoPop(getContext()));
        liveNetInfoPop.show();
    }

    //设置公告
    public void showNotice() {
        // The cast requires the popup to have been created with a FragmentActivity context; any
        // other context throws ClassCastException.
        FragmentActivity activity = (FragmentActivity) getContext();
        KeyboardHeightFragment fragment = KeyboardHeightFragment.newInstance(R.layout.pop_live_notice, R.id.editText,"");
        fragment.show(activity.getSupportFragmentManager(), "tag");
        // Buttons and the length limit are wired in onComplete, which receives the fragment's
        // inflated view.
        fragment.setListener(new KeyboardHeightFragment.Listener() {
            @Override
            public void onComplete(View view) {
                // Caps the notice at 100 characters; typing or pasting past that is cut off by the
                // filter.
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
                        sendNotice(fragment.getEditText().getText().toString(), fragment);
                    }
                });
            }

            @Override
            public void onDismiss() {

            }
        });
    }
    private void sendNotice(final String notive, KeyboardHeightFragment fragment) {

        //3：直播中
        if (3 != liveDataUtils.getBean().getLive_status()) {
            ToastUtils.showShort("未开播不能发送公告");
            fragment.getEditText().setText("");
            fragment.dismiss();
            return;
        }

        // activity stays null when the context is not a BaseMVPActivity and is passed to
        // MyBaseObserver as it is.
        BaseMVPActivity activity = null;
        if (getContext() instanceof BaseMVPActivity) {
            activity = (BaseMVPActivity) getContext();
        }

        // Type 1 maps to "1"; every other type, e.g. 0 or 5, is sent as "2".
        String type = liveDataUtils.getBean().getType()==1?"1":"2";
        RetrofitUtils.getLiveService()
                .sendNotice(notive, liveDataUtils.getBean().getId(),type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBaseObserver(activity, true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        ToastUtils.showShort("公告发送成功");
                        //101：公告消息
                        ImDealUtils.getInstance().sendMsg(101, notive);
                        // The same text that was accepted by the server is sent over IM, and the
                        // draft is cleared only afterwards.
                        fragment.getEditText().setText("");
                        fragment.dismiss();
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        ToastUtils.showShort(msg);
                        // Failure also clears and closes the sheet, so a notice that failed must
                        // be typed again.
                        fragment.getEditText().setText("");
                        fragment.dismiss();
                    }
                });
    }
}
