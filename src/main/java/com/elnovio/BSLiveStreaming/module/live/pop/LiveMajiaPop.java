/*
 * Centered popup that either batch-adds waistcoat names or renames one existing LiveWaistcoat,
 * depending on whether the constructor received null. onCreate binds the views and sets the title,
 * hint and button text for that mode. It then installs a submit handler that rejects empty input,
 * throttles with isFastClick and calls doRequestData. doRequestData sends either a JSON array of
 * the typed lines or the id plus the new name through the live service. On success it shows a
 * toast, posts a BaseBus event on RxBus and dismisses the popup; on failure it only shows the
 * message.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveWaistcoat;
import com.elnovio.BSLiveStreaming.module.live.utils.ScaleAlphaAnimator2;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.google.gson.Gson;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LiveMajiaPop extends CenterPopupView {
    @BindView(R2.id.et_input)
    EditText etInput;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    /**
     * Null selects add mode; otherwise this is the entry being renamed, and its name is changed in
     * place after a successful update.
     */
    private LiveWaistcoat liveWaistcoat;
    public LiveMajiaPop(@NonNull Context context, LiveWaistcoat liveWaistcoat) {
        super(context);
        this.liveWaistcoat=liveWaistcoat;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_live_majia;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must run before the field accesses below, which would otherwise hit null views.
        ButterKnife.bind(this, this);

        if (liveWaistcoat==null){
            tvTitle.setText("批量添加马甲账号");
            etInput.setHint("输入马甲用户名，以换行为分隔");
            tvSubmit.setText("添加");
        }else {
            tvTitle.setText("编辑马甲名");
            etInput.setText(liveWaistcoat.getName());
            tvSubmit.setText("保存");
        }
        // This replaces the click listener that ButterKnife.bind attached to the same view, so
        // taps on submit reach this lambda and not onViewClicked.
        tvSubmit.setOnClickListener(view -> {
            String input = etInput.getText().toString();
            // Only empty text is rejected; whitespace-only input such as a single space or a lone
            // newline passes and is sent.
            if (TextUtils.isEmpty(input)){
                ToastUtils.showShort("请输入马甲用户名");
                return;
            }
            // The throttle runs after the empty check, so a rejected empty tap does not record a
            // click time.
            if (isFastClick()) return;
            doRequestData(input,liveWaistcoat);
        });
    }

    /**
     * Static, so the one-second window is shared by every instance of this popup; it starts at 0,
     * so the first interval equals the current epoch time and is accepted.
     */
    private static long lastClickTime;
    /**
     * 防抖
     */
    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        // Example: with 10,000 recorded, a call at 10,500 gives 500, inside (0, 1000), so it is
        // reported fast and 10,000 stays recorded; a call at 11,200 gives 1,200, is accepted and
        // becomes the new mark. A clock moved backwards gives a negative interval, which is also
        // accepted.
        long interval = currentClickTime - lastClickTime;
        if (interval > 0 && interval < 1000) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

    @OnClick(R2.id.tv_submit)
    public void onViewClicked() {
    }

    /**
     * The mode is chosen again from the liveWaistcoat argument, and both branches deliver their
     * results on the main thread.
     */
    private void doRequestData(String input, LiveWaistcoat liveWaistcoat) {
        if (liveWaistcoat==null){
            //添加操作
            String splits[] = input.split("\n");
            List list=new ArrayList();
            for (int i = 0; i <splits.length; i++) {
                list.add(splits[i]);
            }

            // All names travel as one JSON array string, e.g. ["a","b"].
            RetrofitUtils.getLiveService().waistcoatAdd(new Gson().toJson(list))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyBaseObserver(null, true) {
                        @Override
                        public void onSuccess(BaseHttpResult result) {
                            ToastUtils.showShort(LiveMajiaPop.this.getContext().getString(com.elnovio.BSLiveStreaming.base.R.string.success_tip));
                            //刷新马甲列表
                            RxBus.getDefault().post(new BaseBus(1281));
                            LiveMajiaPop.this.dismiss();
                        }

                        @Override
                        public void onFailure(String msg, boolean isNetWorkError) {
                            ToastUtils.showShort(msg);
                        }
                    });
        }else {
            // The raw input, including any newlines, is sent as the new name.
            RetrofitUtils.getLiveService().waistcoatUpdate(liveWaistcoat.getId(),input)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyBaseObserver(null, true) {
                        @Override
                        public void onSuccess(BaseHttpResult result) {
                            ToastUtils.showShort(LiveMajiaPop.this.getContext().getString(com.elnovio.BSLiveStreaming.base.R.string.success_tip));
                            // The same object is updated before it is posted, so anything holding
                            // this reference sees the new name.
                            liveWaistcoat.setName(input);
                            //马甲名已更新
                            RxBus.getDefault().post(new BaseBus(1283,liveWaistcoat));
                            LiveMajiaPop.this.dismiss();
                        }

                        @Override
                        public void onFailure(String msg, boolean isNetWorkError) {
                            ToastUtils.showShort(msg);
                        }
                    });
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new ScaleAlphaAnimator2(getPopupContentView(), PopupAnimation.ScaleAlphaFromCenter);
    }

}
