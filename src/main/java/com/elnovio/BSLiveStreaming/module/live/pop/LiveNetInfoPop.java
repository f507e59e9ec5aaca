/*
 * Centered popup that shows live push statistics: CPU use, resolution, network speed, frame rate,
 * GOP and the audio and video bitrates. onCreate binds the views, subscribes to LiveNetInfoBus
 * events on RxBus and fills every field with zero placeholders through setInfo(null). Each event
 * of type 1 redraws the fields from its bundle on the main thread. The subscription is held in a
 * CompositeDisposable that is disposed when the popup is dismissed.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveNetInfoBus;
import com.elnovio.BSLiveStreaming.module.live.utils.ScaleAlphaAnimator2;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LiveNetInfoPop extends CenterPopupView {
    @BindView(R2.id.tv_cpu)
    TextView tv_cpu;
    @BindView(R2.id.tv_res)
    TextView tv_res;
    @BindView(R2.id.tv_speed)
    TextView tv_speed;
    @BindView(R2.id.tv_fps)
    TextView tv_fps;
    @BindView(R2.id.tv_gop)
    TextView tv_gop;
    @BindView(R2.id.tv_ara)
    TextView tv_ara;
    @BindView(R2.id.tv_vra)
    TextView tv_vra;
    /**
     * Holds the RxBus subscription so that onDismiss can stop updates once the popup closes.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public LiveNetInfoPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_live_net_info;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, this);
        initListener();
        // Null takes the placeholder branch for every field, so the popup shows zeros until the
        // first event arrives.
        setInfo(null);
    }

    private void initListener() {
        disposables.add(RxBus.getDefault().toObservable(LiveNetInfoBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveNetInfoBus>() {
                    @Override
                    public void accept(LiveNetInfoBus o) throws Exception {
                        // Events of any other type are ignored, and the last values shown stay on
                        // screen.
                        if (o != null && o.getType() == 1) {
                            setInfo(o);
                        }
                    }
                }));
    }

    private void setInfo(LiveNetInfoBus o) {
        if (o != null) {
            try {
                // CPU_USAGE is expected as "app/system" text, e.g. "12/40" shows APP:12%/系统:40. A
                // missing key, a non-String value or a value without a slash throws, and the catch
                // shows the raw value instead, such as "null" or "12".
                String[] cpus = ((String) o.getBundle().get("CPU_USAGE")).split("/");
                tv_cpu.setText("APP:" + (cpus[0]) + "%" + "/" + "系统:" + (cpus[1]));
            } catch (Exception ex) {
                tv_cpu.setText(String.valueOf(o.getBundle().get("CPU_USAGE")));
            }
        } else {
            tv_cpu.setText("APP:0%/系统:0");
        }

        if (o != null) {
            // Values are concatenated as they are, so a missing key shows as the text "null", e.g.
            // "null*720".
            tv_res.setText(o.getBundle().get("VIDEO_WIDTH")
                    + "*" + o.getBundle().get("VIDEO_HEIGHT"));
        } else {
            tv_res.setText("0*0");
        }

        if (o != null) {
            tv_speed.setText(o.getBundle().get("NET_SPEED") + "kb/s");
        } else {
            tv_speed.setText("0kb/s");
        }

        if (o != null) {
            tv_fps.setText(String.valueOf(o.getBundle().get("VIDEO_FPS")));
        } else {
            tv_fps.setText("0");
        }

        if (o != null) {
            tv_gop.setText(o.getBundle().get("VIDEO_GOP") + "s");
        } else {
            tv_gop.setText("0s");
        }

        if (o != null) {
            tv_ara.setText(o.getBundle().get("AUDIO_BITRATE") + "kb/s");
        } else {
            tv_ara.setText("0kb/s");
        }

        if (o != null) {
            tv_vra.setText(o.getBundle().get("VIDEO_BITRATE") + "kb/s");
        } else {
            tv_vra.setText("0kb/s");
        }

    }

    @OnClick(R2.id.tv_close)
    public void onClickClose() {
        dismiss();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Disposing ends the subscription, so a dismissed popup no longer redraws on new events.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new ScaleAlphaAnimator2(getPopupContentView(), PopupAnimation.ScaleAlphaFromCenter);
    }
}
