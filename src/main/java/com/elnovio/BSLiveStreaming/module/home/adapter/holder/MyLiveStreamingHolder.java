/*
 * Binds one of the user's live broadcasts: title, start date, cover image, labels, a status icon,
 * and which of the start, report, share and delete buttons appear, all chosen by live status and
 * type. For type 1 broadcasts that are live or paused with a pause countdown, startCountDown
 * computes an end time, caches it under "pause_count_down_" plus the id, and feeds the handler,
 * which updates the tip once a second. When time runs out, the handler drops the cache entry and
 * posts event 274 with the row position on RxBus. onViewRecycled cancels any pending ticks.
 */
package com.elnovio.BSLiveStreaming.module.home.adapter.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bisinuolan.app.frame.glide.GlideApp;
import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.base.util.DataUtil;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsTypeBean;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;

/**
 * 我的直播
 */
public class MyLiveStreamingHolder extends BaseNewViewHolder<LiveRecordsTypeBean> {

    @BindView(R2.id.iv_image)
    ImageView ivImage;
    @BindView(R2.id.iv_status)
    ImageView ivStatus;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.tv_star_live)
    TextView tvStarLive;
    @BindView(R2.id.tv_view_report)
    TextView tvViewReport;
    @BindView(R2.id.tv_share)
    TextView tvShare;
    @BindView(R2.id.tv_delete)
    TextView tvDelete;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.tv_show_app)
    TextView tvShowApp;
    @BindView(R2.id.iv_assistant)
    ImageView ivAssistant;


    /**
     * The what value for countdown ticks, which lets the handler tell them apart from other
     * messages.
     */
    public final int MSG_PAUSE_COUNT_DOWN = 1111;

    public MyLiveStreamingHolder(ViewGroup parent) {
        super(parent, R.layout.item_my_live_streaming);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(R.id.tv_star_live);
        addOnClickListener(R.id.tv_view_report);
        addOnClickListener(R.id.tv_share);
        addOnClickListener(R.id.tv_delete);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PAUSE_COUNT_DOWN:

                    // Once the host Activity is finishing, the whole chain is dropped so no more
                    // views are updated.
                    if (context instanceof Activity && (context == null || ((Activity) context).isFinishing())) {
                        handler.removeCallbacksAndMessages(null);
                        return;
                    }

                    // obj holds a boxed Long set either by startCountDown or by the previous tick.
                    long countDown = (long) msg.obj;

                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(String.format(context.getResources().getString(R.string.live_pause_go), DataUtil.getDiff(countDown)));
                    // Each tick subtracts 1000 ms and waits one second. Starting at 2500, the
                    // ticks show 2500, 1500, 500 and -500. Only the -500 tick takes the else
                    // branch, so the final text is replaced by hiding the tip.
                    if (countDown >= 0) {
                        Message msgCurrent = new Message();
                        msgCurrent.obj = countDown - 1000;
                        msgCurrent.what = MSG_PAUSE_COUNT_DOWN;
                        handler.sendMessageDelayed(msgCurrent, 1000);
                    } else {
                        tvTip.setVisibility(View.GONE);
                        // When the countdown ends, the bean is read from the adapter at the
                        // holder's current position. Its id names the cache entry to drop, so a
                        // later bind computes a fresh end time.
                        LiveRecordsTypeBean bean = (LiveRecordsTypeBean) getAdapter().getData().get(getCurPosition());
                        BsnlCacheSDK.remove("pause_count_down_" + bean.getId());
                        // Posts event 274 with the position so a subscriber can react to this
                        // row's countdown ending.
                        RxBus.getDefault().post(new BaseBus<Integer>(274, getCurPosition()));
                    }
                    break;
            }
        }
    };

    @Override
    protected void convert(LiveRecordsTypeBean bean, int position) {
        tvName.setText(bean.getLive_title());
        // begin_time is a numeric string that is parsed and divided by 1000 before formatting; a
        // non-numeric value throws.
        tvDate.setText(context.getString(R.string.live_date, DataUtil.getSimpleFullTime2(Long.valueOf(bean.getBegin_time()) / 1000)));
        GlideApp.with(context).load(bean.getCover_img()).centerCrop().into(ivImage);


        // Only show_app 2 reveals the label; 1 and any other value hide it.
        switch (bean.getShow_app()) {
            case 2:
                tvShowApp.setVisibility(View.VISIBLE);
                break;
            case 1:
            default:
                tvShowApp.setVisibility(View.GONE);
                break;
        }

        // Types other than 1 and 2 leave ivAssistant as the previous binding left it.
        switch (bean.getType()) {
            case 1:
                ivAssistant.setVisibility(View.GONE);
                break;
            case 2:
                ivAssistant.setVisibility(View.VISIBLE);
                break;
        }
        //直播状态(1-待审核,2-预告,3-直播中,4-暂停中5已结束)
        switch (bean.getLive_status()) {
            // Pending review offers no actions: every button and the tip are hidden, leaving only
            // the status icon.
            case 1://1-待审核
                ivStatus.setImageResource(R.mipmap.icon_check_pending);
                tvStarLive.setVisibility(View.GONE);
                tvShare.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
                tvViewReport.setVisibility(View.GONE);
                break;
            case 2://2-预告
                tvStarLive.setText(context.getString(R.string.go_live));
                ivStatus.setImageResource(R.mipmap.icon_foreshow);
                tvViewReport.setVisibility(View.GONE);
                tvStarLive.setVisibility(View.VISIBLE);
                tvShare.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
                // Type 1 picks the tip text from live_wait_status. Type 2 hides the start button
                // and shows the only_anchor text in the tip instead.
                if (bean.getType() == 1) {
                    if (bean.getLive_wait_status() == 1) {
                        tvTip.setText(context.getString(R.string.no_time_for_live));
                    } else {
                        tvTip.setText(context.getString(R.string.starte_live));
                    }
                } else if (bean.getType() == 2) {
                    tvStarLive.setVisibility(View.GONE);
                    tvTip.setText(context.getString(R.string.only_anchor));
                }
                break;
            case 3://3-直播中
            // Live and paused share one branch. For type 1 the first countdown tick runs after
            // this bind returns, so the tip hidden below is shown with its text there.
            case 4://4-暂停
                ivStatus.setImageResource(R.mipmap.icon_living);
                tvViewReport.setVisibility(View.GONE);
                tvStarLive.setText(context.getString(R.string.go_live));

                // Types other than 1 and 2 set neither the buttons nor the tip here, so they keep
                // the recycled row's state.
                if (bean.getType() == 1) {
                    startCountDown(bean);
                    tvStarLive.setVisibility(View.VISIBLE);
                    tvShare.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    tvTip.setVisibility(View.GONE);
                } else if (bean.getType() == 2) {
                    tvStarLive.setVisibility(View.VISIBLE);
                    tvShare.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    tvTip.setVisibility(View.GONE);
                }

                break;
            case 5://5-已结束
                ivStatus.setImageResource(R.mipmap.icon_playback);
                tvViewReport.setVisibility(View.VISIBLE);
                tvStarLive.setVisibility(View.GONE);
                tvShare.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.GONE);
                break;
        }

        // Clearing the flag after binding means only the first bind after a refresh recomputes the
        // countdown end. Later rebinds, for example after scrolling, reuse the cached end time.
        bean.setRefresh(false);
    }

    public void startCountDown(LiveRecordsTypeBean bean) {
        long countDownFinish = 0;
        // With no bean or no remaining pause time there is no countdown, and the tip is left as
        // convert set it.
        if (bean == null || bean.getPause_count_down() <= 0) return;
        tvTip.setVisibility(View.GONE);

        try {
            // Unboxing a missing or non-Long cache value throws, and the catch turns that into 0,
            // the same as having no entry.
            countDownFinish = (long) BsnlCacheSDK.getObject("pause_count_down_" + bean.getId());
        } catch (Exception e) {
            // no cached end time, keep 0
        }

        // A new end time is set when none is cached or the bean is marked for refresh. For
        // example, now 1,000,000 and pause_count_down 60,000 store 1,060,000; a rebind at
        // 1,020,000 without refresh reuses that value and starts the ticks at 40,000.
        if (countDownFinish == 0 || bean.isRefresh()) {
            countDownFinish = System.currentTimeMillis() + bean.getPause_count_down();
            BsnlCacheSDK.put("pause_count_down_" + bean.getId(), countDownFinish);
        }

        // Dropping pending ticks first keeps a single chain per holder; otherwise a rebind would
        // start a second chain updating the same tip.
        handler.removeCallbacksAndMessages(null);
        Message msg = new Message();
        msg.obj = countDownFinish - System.currentTimeMillis();
        msg.what = MSG_PAUSE_COUNT_DOWN;
        // Sent without delay but still queued, so the first tick runs only after the current bind
        // finishes.
        handler.sendMessage(msg);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Stops the chain when the row is recycled, so ticks do not write into a view that may be
        // rebound to another broadcast.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
