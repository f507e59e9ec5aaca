/*
 * Runs the on-screen lucky-draw sequence of a live room. Live MQTT bus events drive it: type 113
 * parses a LuckDrawStart and reposts it on the RxBus as BaseBus type 276, whose handler starts the
 * countdown, and type 114 leads to the winner list. A main-thread Handler shares the current draw,
 * delayTime and the animator fields, and advances through MSG_NUM (number pop), MSG_PROGRESS
 * (progress bar) and MSG_INTERFACE (winner list request). showWinningList stops all pending steps,
 * rewinds the bar, ignores repeats of one id within 10 s and then opens LiveLuckDrawActivity.
 */
package com.elnovio.BSLiveStreaming.module.live.view.luckdraw;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.base.BaseLayzyFragment;
import com.elnovio.BSLiveStreaming.base.util.CommonUtils;
import com.elnovio.BSLiveStreaming.base.util.PersonInfoUtils;
import com.elnovio.BSLiveStreaming.module.live.bean.LuckDrawEnd;
import com.elnovio.BSLiveStreaming.module.live.bean.LuckDrawEnd2;
import com.elnovio.BSLiveStreaming.module.live.bean.LuckDrawStart;
import com.elnovio.BSLiveStreaming.module.live.bus.MqttLiveBus;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveLuckDrawContract;
import com.elnovio.BSLiveStreaming.module.live.presenter.LiveLuckDrawPresenter;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LiveLuckDrawFragment extends BaseLayzyFragment<LiveLuckDrawPresenter> implements ILiveLuckDrawContract.View {

    @BindView(R.id.layout_count_down)
    View layout_count_down;
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_slogan)
    TextView tv_slogan;
    @BindView(R.id.layout_progress)
    View layout_progress;
    @BindView(R.id.layout_progress1)
    View layout_progres1;
    @BindView(R.id.progressBar1)
    View progressBar1;
    /**
     * Forward fill of progressBar1; countDownProgress and countDownReserveProgress each cancel it
     * before starting their own animation.
     */
    ObjectAnimator progressBar1Amin;
    @BindView(R.id.progressBar2)
    View progressBar2;
    @BindView(R.id.iv_progressBar2)
    View iv_progressBar2;
    ObjectAnimator progressBar2Amin;


    /**
     * Handler message codes; each one is removed by value before it is rescheduled, so at most one
     * pending copy of each stays queued.
     */
    public final int MSG_NUM = 1000;
    public final int MSG_PROGRESS = 2000;
    public final int MSG_INTERFACE = 3000;

    @Override
    protected int getLayoutId() {
        return com.elnovio.BSLiveStreaming.base.R.layout.fragment_live_luck_draw;
    }

    @Override
    protected LiveLuckDrawPresenter createPresenter() {
        return new LiveLuckDrawPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Both subscriptions are added to disposables and deliver on the main thread, so the view
        // and Handler code below runs on the UI thread.
        disposables.add(RxBus.getDefault().toObservable(MqttLiveBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MqttLiveBus>() {
                    // One field is reused across events; each case overwrites it before reading
                    // it.
                    JSONObject jsonObject;

                    @Override
                    public void accept(MqttLiveBus mqttLiveBus) throws Exception {
                        try {
                            switch (mqttLiveBus.getType()) {
                                // Start event: the content string goes through JSONObject and then
                                // Gson, and is reposted as type 276 so the BaseBus subscription
                                // below calls countDownStart.
                                case 113:
                                    jsonObject = new JSONObject(mqttLiveBus.getBean().getContent());
                                    LuckDrawStart luckDrawStart = mGson.fromJson(jsonObject.toString(), LuckDrawStart.class);
                                    RxBus.getDefault().post(new BaseBus<>(276, luckDrawStart));
                                    break;
                                case 114:
                                    jsonObject = new JSONObject(mqttLiveBus.getBean().getContent());
                                    LuckDrawEnd luckDrawEnd = mGson.fromJson(jsonObject.toString(), LuckDrawEnd.class);
                                    // An end event that carries this user's own uid is dropped
                                    // here.
                                    if (!TextUtils.isEmpty(mqttLiveBus.getBean().getUserId()) && PersonInfoUtils.getUid().equals(mqttLiveBus.getBean().getUserId())) {
                                        return;
                                    }
                                    // force is true when the event carries another user's id, so
                                    // the 10 s repeat filter in showWinningList does not apply to
                                    // it.
                                    showWinningList(luckDrawEnd.getLiveLuckDrawVO().getId(), !TextUtils.isEmpty(mqttLiveBus.getBean().getUserId()));
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus mqttLiveBus) throws Exception {
                        // A null event is ignored; any type other than 276 falls through the
                        // switch without effect.
                        if (mqttLiveBus == null) {
                            return;
                        }
                        switch (mqttLiveBus.type) {
                            case 276:
                                LuckDrawStart luckDrawStart = (LuckDrawStart) mqttLiveBus.data;
                                countDownStart(luckDrawStart);
                                break;
                        }
                    }
                }));
    }

    /**
     * Seconds still to show in the MSG_NUM countdown; it is decremented after each tick.
     */
    int delayTime;

    private void countDownStart(LuckDrawStart luckDrawStart) {
        this.curLuckDrawStart = luckDrawStart;
        tv_title.setText(curLuckDrawStart.getPrize());
        tv_slogan.setText("口号：" + curLuckDrawStart.getSlogan());

        // Falls back to 5 seconds unless the draw sets a positive delay, for example
        // getDelayTime() of 3 gives 3.
        delayTime = 5;
        if (curLuckDrawStart != null) {
            if (curLuckDrawStart.getDelayTime() > 0) {
                delayTime = curLuckDrawStart.getDelayTime();
            }
        }
        // Clears any countdown or progress still pending from an earlier draw, so a new start
        // restarts the timing from zero.
        handler.removeMessages(MSG_NUM);
        handler.removeMessages(MSG_PROGRESS);
        // The progress stage begins 5 s after the start event.
        handler.sendEmptyMessageDelayed(MSG_PROGRESS, 5000);
    }

    LuckDrawStart curLuckDrawStart;
    AnimatorSet animatorStartSet = new AnimatorSet();
    AnimatorSet animatorStart2Set = new AnimatorSet();
    AnimatorSet animatorNumSet = new AnimatorSet();
    /**
     * Built without a Looper, so it binds to the creating thread's looper, which is the fragment's
     * main thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            //页面意外销毁的保护策略
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            switch (msg.what) {
                // With delayTime 3 this shows 3, 2 and 1 one second apart, each scaling from 2x to
                // 1x over 500 ms, and then hides the panel when it reaches 0.
                case MSG_NUM:
                    if (delayTime > 0) {
                        tv_count_down.setText(String.valueOf(delayTime));
                        if (animatorNumSet != null) {
                            animatorNumSet.cancel();
                        }
                        animatorNumSet = new AnimatorSet();
                        ObjectAnimator oa1 = ObjectAnimator.ofFloat(tv_count_down, "scaleY", 2.0F, 1.0F);
                        ObjectAnimator oa2 = ObjectAnimator.ofFloat(tv_count_down, "scaleX", 2.0F, 1.0F);
                        animatorNumSet.play(oa1).with(oa2);
                        animatorNumSet.setDuration(500);
                        animatorNumSet.start();
                        handler.sendEmptyMessageDelayed(MSG_NUM, 1000);
                    } else {
                        if (animatorStart2Set != null) {
                            animatorStart2Set.cancel();
                        }
                        // The panel shrinks and fades over 300 ms; the 400 ms post below starts
                        // the progress stage only after that has finished.
                        animatorStart2Set = new AnimatorSet();
                        ObjectAnimator oa1 = ObjectAnimator.ofFloat(layout_count_down, "scaleY", 1.0F, 0.0F);
                        ObjectAnimator oa2 = ObjectAnimator.ofFloat(layout_count_down, "scaleX", 1.0F, 0.0F);
                        ObjectAnimator oa3 = ObjectAnimator.ofFloat(layout_count_down, "alpha", 1, 0);
                        animatorStart2Set.play(oa1).with(oa2).with(oa3);
                        animatorStart2Set.setDuration(300);
                        animatorStart2Set.start();
                        layout_count_down.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //页面意外销毁的保护策略
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }
                                handler.sendEmptyMessage(MSG_PROGRESS);
                            }
                        }, 400);
                    }

                    // Runs in both branches, so after the hide branch delayTime is negative and a
                    // later MSG_NUM goes straight to hiding.
                    delayTime--;
                    break;
                case MSG_PROGRESS:
                    // In buffer mode the bar is placed at the end of its fill and only the last
                    // reserve stretch runs, over 30 s.
                    if (curLuckDrawStart.isBuffer()) {
                        layout_progress.setVisibility(View.VISIBLE);
                        progressBar1.setTranslationX(-progress_reserve_width);
                        progressBar2.setTranslationX(-progress_reserve_width + progressBar2_right);
                        countDownReserveProgress(30000, false);
                    } else {
                        countDownProgress();
                    }
                    break;
                case MSG_INTERFACE:
                    if (curLuckDrawStart != null) {
                        // Asks the presenter for the winners of the draw still held in
                        // curLuckDrawStart; showWinningList sets that field to null, so a later
                        // message does nothing.
                        mPresenter.getWinningList(curLuckDrawStart.getId());
                    }
                    break;

            }
        }
    };

    /**
     * Slides both bars across the track over the draw's keep time and then hands over to the
     * reserve stretch.
     */
    private void countDownProgress() {

        if (progressBar1Amin != null) {
            progressBar1Amin.cancel();
        }
        if (progressBar2Amin != null) {
            progressBar2Amin.cancel();
        }

        // getKeepTime() is in seconds, so 20 gives 20000 ms; zero or negative keeps the 30000 ms
        // default.
        int keepTime = 30000;
        if (curLuckDrawStart != null) {
            if (curLuckDrawStart.getKeepTime() > 0) {
                keepTime = curLuckDrawStart.getKeepTime() * 1000;
            }
        }

        layout_progress.setVisibility(View.VISIBLE);

        // progressBar1 moves from fully hidden (minus the track width) to minus
        // progress_reserve_width, leaving the last 10 dp for the reserve stretch.
        progressBar1Amin = ObjectAnimator.ofFloat(progressBar1, "translationX", -layout_progres1.getWidth(), -progress_reserve_width);
        progressBar1Amin.setDuration(keepTime);
        progressBar1Amin.start();

        // The marker bar starts at the left edge, offset by its image width less 32 dp, and stops
        // progressBar2_right to the right of the reserve point.
        progressBar2Amin = ObjectAnimator.ofFloat(progressBar2, "translationX", -layout_progres1.getWidth() + iv_progressBar2.getWidth() - CommonUtils.dp2px(32), -progress_reserve_width + progressBar2_right);
        progressBar2Amin.setDuration(keepTime);
        progressBar2Amin.start();

        progressBar1Amin.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes this listener before cancelling, so the cancel below does not start this
                // handling a second time.
                progressBar1Amin.removeListener(this);
                progressBar1Amin.cancel();
                progressBar2Amin.cancel();
                //页面意外销毁的保护策略
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // The final 10 dp runs over 15 s, and the winner request fires after 10 s of it.
                countDownReserveProgress(15000, false);
                handler.sendEmptyMessageDelayed(MSG_INTERFACE, 10000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.e("LiveLuckDraw", "");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Width in pixels of the last stretch the bars cover in countDownReserveProgress.
     */
    private int progress_reserve_width = CommonUtils.dp2px(10);
    /**
     * Resting translationX of progressBar2 once the bar is full.
     */
    private int progressBar2_right = CommonUtils.dp2px(67);
    ObjectAnimator progressReserveBar1Amin;
    ObjectAnimator progressReserveBar2Amin;

    /**
     * Moves both bars from where they are now to their full positions over time ms, and hides the
     * panel at the end if hide_progress is set.
     */
    private void countDownReserveProgress(int time, boolean hide_progress) {
        // All four bar animators are cancelled first, so only this reserve animation moves the
        // bars afterwards.
        if (progressBar1Amin != null) {
            progressBar1Amin.cancel();
        }
        if (progressBar2Amin != null) {
            progressBar2Amin.cancel();
        }
        if (progressReserveBar1Amin != null) {
            progressReserveBar1Amin.cancel();
        }
        if (progressReserveBar2Amin != null) {
            progressReserveBar2Amin.cancel();
        }

        // When bar 1 is already full, nothing is animated and the panel stays visible even when
        // hide_progress is set.
        if (progressBar1.getTranslationX() == 0) {
            return;
        }

        progressReserveBar1Amin = ObjectAnimator.ofFloat(progressBar1, "translationX", progressBar1.getTranslationX(), 0);
        progressReserveBar1Amin.setDuration(time);
        progressReserveBar1Amin.start();

        progressReserveBar2Amin = ObjectAnimator.ofFloat(progressBar2, "translationX", progressBar2.getTranslationX(), progressBar2_right);
        progressReserveBar2Amin.setDuration(time);
        progressReserveBar2Amin.start();


        progressReserveBar1Amin.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                progressReserveBar1Amin.removeListener(this);
                progressReserveBar1Amin.cancel();
                progressReserveBar2Amin.cancel();
                if (hide_progress) {
                    layout_progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void onLazyLoad() {

    }

    Gson mGson = new Gson();

    /**
     * Contract callback: opens the winner screen for the returned draw id, with the 10 s repeat
     * filter applied.
     */
    @Override
    public void showWinningList(LuckDrawEnd2 luckDrawEnd2) {
        showWinningList(luckDrawEnd2.getId(), false);
    }

    /**
     * Steps that are still pending are removed and the current draw is cleared first, so the
     * sequence stops even when the id is empty or filtered out.
     */
    public void showWinningList(String id, boolean force) {
        handler.removeMessages(MSG_NUM);
        handler.removeMessages(MSG_PROGRESS);
        handler.removeMessages(MSG_INTERFACE);
        curLuckDrawStart = null;
        countDownReserveProgress(500, true);

        if (TextUtils.isEmpty(id)) {
            return;
        }

        // Repeat filter: an unforced id seen at t=0 is ignored at t=4 s but goes ahead at t=12 s.
        if (mapLuckDraw.containsKey(id) && !force && (System.currentTimeMillis() - mapLuckDraw.get(id) < 10 * 1000)) {
            return;
        }

        mapLuckDraw.put(id, System.currentTimeMillis());

        // Waits 800 ms, so the 500 ms rewind above finishes before both panels are hidden and the
        // activity opens.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //页面意外销毁的保护策略
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (progressReserveBar1Amin != null) {
                    progressReserveBar1Amin.cancel();
                }
                if (progressReserveBar2Amin != null) {
                    progressReserveBar2Amin.cancel();
                }
                layout_progress.setVisibility(View.GONE);
                layout_count_down.setVisibility(View.GONE);

                LiveLuckDrawActivity.start(getContext(), id);
            }
        }, 800);
    }

    /**
     * Maps each draw id to the time in milliseconds when its winner screen was last opened.
     */
    private Map<String, Long> mapLuckDraw = new HashMap<>();


    @Override
    public void onDestroy() {
        super.onDestroy();
        mapLuckDraw.clear();
        // Each cancel has its own try, because an animator that was never created is null and
        // would otherwise stop the clean-up of the others.
        try {
            progressBar1Amin.cancel();
        } catch (Exception e) {
        }
        try {
            progressBar2Amin.cancel();
        } catch (Exception e) {
        }
        try {
            animatorStartSet.cancel();
        } catch (Exception e) {
        }
        try {
            animatorStart2Set.cancel();
        } catch (Exception e) {
        }
        try {
            animatorNumSet.cancel();
        } catch (Exception e) {
        }
        try {
            progressReserveBar1Amin.cancel();
        } catch (Exception e) {
        }
        try {
            progressReserveBar2Amin.cancel();
        } catch (Exception e) {
        }
        // Also drops the delayed winner-screen Runnable that showWinningList posted.
        handler.removeCallbacksAndMessages(null);
    }
}
