/*
 * Centered popup form for creating a lucky draw from three inputs: prize name, winner wishes and
 * winner count. onCreate caps the two text fields at 6 characters and limits the count field to an
 * integer no greater than 5. Execute sends the three raw strings with the current room id to the
 * create endpoint. On success the returned record is serialized with Gson and passed to
 * ImDealUtils.sendMsg with code 113, then the popup closes.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.module.live.bean.LuckDrawListBean;
import com.elnovio.BSLiveStreaming.module.live.utils.ImDealUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.ScaleAlphaAnimator2;
import com.google.gson.Gson;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveLuckDrawSetPop extends CenterPopupView {

    @BindView(R.id.et_prize)
    EditText et_prize;
    @BindView(R.id.et_slogan)
    EditText et_slogan;
    @BindView(R.id.et_num)
    EditText et_num;
    private LiveDataUtils liveDataUtils;

    public LiveLuckDrawSetPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return com.elnovio.BSLiveStreaming.base.R.layout.pop_live_luck_draw_set;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, this);
        liveDataUtils = LiveDataUtils.getInstance();
        // LengthFilter stops input at 6 characters in each of these two fields.
        et_prize.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        et_slogan.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is left alone, so an empty count can still be submitted.
                if (s == null || s.toString().equals("")) {
                    return;
                }
                try {
                    int i = Integer.parseInt(s.toString());
                    // Any value above 5 clears the whole field. Typing 1 then 2 gives 12, which is
                    // cleared, while 0 to 5 are kept.
                    if (i > 5) {
                        ToastUtils.showShort("最多输入5个人");
                        // Clearing fires afterTextChanged again with empty text, which returns at
                        // once, so there is no loop.
                        et_num.setText("");
                    }
                } catch (NumberFormatException e) {
                    // Text that cannot be parsed as an int, such as a number too large for int,
                    // also clears the field.
                    et_num.setText("");
                }
            }
        });
    }

    @OnClick(R.id.tv_execute)
    public void onClickExecute(){
        // Sends the current field text as-is; the filters and watcher above are the only checks.
        doHttp(et_prize.getText().toString(),et_slogan.getText().toString(),et_num.getText().toString());
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel(){
        dismiss();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Content view scales and fades in from the center via ScaleAlphaAnimator2.
        return new ScaleAlphaAnimator2(getPopupContentView(), PopupAnimation.ScaleAlphaFromCenter);
    }

    /**
     * Creates the draw for the room from LiveDataUtils. activity is null when the context is not a
     * BaseMVPActivity.
     */
    private void doHttp(String prizeName, String winWishes, String likeUserNum) {
        BaseMVPActivity activity = null;
        if (getContext() instanceof BaseMVPActivity) activity = (BaseMVPActivity) getContext();
        RetrofitUtils.getLiveService().createLuckDraw(prizeName,liveDataUtils.getBean().getId(),winWishes,likeUserNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBaseObserver<LuckDrawListBean.RecordsBean>(activity, true) {
                    @Override
                    public void onSuccess(BaseHttpResult<LuckDrawListBean.RecordsBean> t) {
                        if (!isShow() || getContext() == null) return;

                        // Broadcasts the created record as JSON through ImDealUtils before
                        // closing.
                        ImDealUtils.getInstance().sendMsg(113, new Gson().toJson(t.getData()));
                        dismiss();
                    }

                    @Override
                    public void onFailure(String errMessege, boolean isApiMessake) {
                        ToastUtils.showShort(errMessege);
                    }
                });
    }
}
