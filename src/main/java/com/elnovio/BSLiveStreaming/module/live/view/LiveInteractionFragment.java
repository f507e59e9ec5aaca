/*
 * Drives the streamer's on-screen overlay for a live room. It shows a waiting or a live layout
 * based on the status held in the LiveDataUtils singleton's bean, and turns taps into presenter
 * calls or XPopup panels. RxBus subscriptions deliver end-live requests, notice, goods-bubble and
 * audience-count messages, and network-speed samples, all handled on the main thread. The
 * contract's view callbacks update the shared bean, post further bus events and start countdowns.
 * One Handler runs both the once-per-second elapsed-time loop and the 5 s auto-hide of the goods
 * bubble, and onDestroy clears it together with the active CountDownTimer.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.CommonUtils;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.base.BaseLayzyFragment;
import com.elnovio.BSLiveStreaming.base.util.DataUtil;
import com.elnovio.BSLiveStreaming.base.util.StringUtil;
import com.elnovio.BSLiveStreaming.base.util.gson.TypeAdapterUtils;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.BaseCommonDialog;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.CommonDialog;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.live.bean.RoomNumber;
import com.elnovio.BSLiveStreaming.module.live.bus.FragmentLoadCompleteBus;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveNetInfoBus;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveStatusBus;
import com.elnovio.BSLiveStreaming.module.live.bus.MqttLiveBus;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveInteractionContract;
import com.elnovio.BSLiveStreaming.module.live.pop.LiveAddGoodsPop;
import com.elnovio.BSLiveStreaming.module.live.pop.LiveEndPop;
import com.elnovio.BSLiveStreaming.module.live.pop.LiveGoodsPop;
import com.elnovio.BSLiveStreaming.module.live.pop.LiveSetPop;
import com.elnovio.BSLiveStreaming.module.live.presenter.LiveInteractionPresenter;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveShareUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.TXLivePusherUtils;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.elnovio.BSLiveStreaming.sdks.glide.BsnlGlideUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;
import com.lxj.xpopup.XPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class LiveInteractionFragment extends BaseLayzyFragment<LiveInteractionPresenter> implements ILiveInteractionContract.View {

    @BindView(R.id.layout_live_tag)
    View layout_live_tag;
    @BindView(R.id.layout_content)
    View layout_content;
    @BindView(R.id.layout_bottom)
    View layout_bottom;
    @BindView(R.id.layout_notice_content)
    View layout_notice_content;
    @BindView(R.id.layout_notice)
    View layout_notice;
    @BindView(R.id.iv_notice_arrow)
    ImageView iv_notice_arrow;
    @BindView(R.id.iv_shop_pic)
    ImageView iv_shop_pic;
    @BindView(2131493990)
    TextView tv_start_live;
    @BindView(2131494011)
    TextView tv_watch_num;
    @BindView(2131494012)
    TextView tv_watch_num2;
    @BindView(2131493951)
    TextView tv_praise;
    @BindView(2131493884)
    TextView tv_countdown;
    @BindView(2131493994)
    TextView tv_tag;
    @BindView(2131493996)
    TextView tv_time;
    @BindView(2131493981)
    TextView tv_shop_name;
    @BindView(2131493982)
    TextView tv_shop_price;
    @BindView(2131493937)
    TextView tv_net_tips;
    @BindView(2131493943)
    TextView tv_notice_content;

    @BindView(2131493257)
    View layout_watch_info;
    /**
     * Rebuilt on every notice tap, so it only ever holds the most recent arrow rotation.
     */
    private ObjectAnimator noticeObjectAnimator;

    @BindView(2131493246)
    View layout_shop;

    /**
     * Looked up by tag in initView. The visibility of its root view is the only state
     * onClickBeauty uses to decide whether to open or close the panel.
     */
    FUBeautyFragment fragment_FUBeauty;
    private LiveEndPop liveEndPop;
    private LiveSetPop liveSetPopWindow;
    private LiveDataUtils liveDataUtils;
    private Gson gson;

    /**
     * Puts firstSeat into the arguments under "BSNL_firstseat". Nothing in this class reads that
     * key back.
     */
    public static LiveInteractionFragment getInstance(String firstSeat) {
        LiveInteractionFragment liveInteractionFragment = new LiveInteractionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_firstseat", firstSeat);
        liveInteractionFragment.setArguments(bundle);
        return liveInteractionFragment;
    }

    @Override
    protected int getLayoutId() {
        return com.elnovio.BSLiveStreaming.base.R.layout.fragment_live_interaction;
    }

    @Override
    protected LiveInteractionPresenter createPresenter() {
        return new LiveInteractionPresenter();
    }

    @Override
    protected void initView() {
        // Posting defers the check until the view is attached and laid out.
        // FragmentLoadCompleteBus(0) is sent only if the fragment is not hidden at that moment.
        getView().post(new Runnable() {
            @Override
            public void run() {
                if (!isHidden())
                    RxBus.getDefault().post(new FragmentLoadCompleteBus(0));
            }
        });
        // Precondition: a child fragment tagged "FUBeautyFragment" must already exist here,
        // because the result is dereferenced on the next line. The beauty panel starts out GONE.
        fragment_FUBeauty = (FUBeautyFragment) getChildFragmentManager().findFragmentByTag("FUBeautyFragment");
        fragment_FUBeauty.getRootView().setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        // Every subscription goes into disposables and is observed on the main thread, so the
        // handlers can touch views directly. A BaseBus of type 260 starts the 3 s end-live
        // countdown; every other type is ignored.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus baseBus) throws Exception {
                        if (baseBus == null)
                            return;
                        else if (baseBus.type == 260) {
                            endLive();
                        }
                    }
                }));
        // Dispatches on the MQTT message type: 101 shows the content as the notice text, 108
        // parses it as a goods bubble, and 110 parses it as room counts. Any other type, and any
        // parse failure, is dropped without a UI change.
        disposables.add(RxBus.getDefault().toObservable(MqttLiveBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MqttLiveBus>() {
                    @Override
                    public void accept(MqttLiveBus mqttLiveBus) throws Exception {
                        if (mqttLiveBus == null || mqttLiveBus.getBean() == null) {
                            return;
                        }
                        try {
                            int type = mqttLiveBus.getType();
                            if (type == 101) {
                                showNotice(mqttLiveBus.getBean().getContent());
                            } else if (type == 108) {
                                // Goods content goes through JSONObject and back to a string, so
                                // malformed JSON fails here before Gson runs. The Gson built for
                                // this uses the TypeAdapterUtils adapters for int/long fields.
                                JSONObject object = new JSONObject(mqttLiveBus.getBean().getContent());
                                Gson gson = new GsonBuilder()
                                        .registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, TypeAdapterUtils.INTEGER))
                                        .registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, TypeAdapterUtils.LONG))
                                        .create();
                                LiveGoods goods = gson.fromJson(object.toString(), LiveGoods.class);
                                showBubbleGoods(goods);
                            } else if (type == 110) {
                                try {
                                    // Uses the plain gson field created in initData, not the
                                    // customised instance above. A failure here is swallowed by
                                    // the inner catch.
                                    RoomNumber roomNumber = gson.fromJson(mqttLiveBus.getBean().getContent(), RoomNumber.class);
                                    setNumber(roomNumber);
                                } catch (Exception ex) {
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }));
        //网速
        disposables.add(RxBus.getDefault().toObservable(LiveNetInfoBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveNetInfoBus>() {
                    @Override
                    public void accept(LiveNetInfoBus bus) throws Exception {
                        // Only type 1 samples are used. The bundle must carry NET_SPEED,
                        // AUDIO_BITRATE and VIDEO_BITRATE as Integer values for the casts below to
                        // unbox.
                        if (bus == null || bus.getType() != 1) {
                            return;
                        }
                        int netSpeed = (int) bus.getBundle().get("NET_SPEED");
                        int audioBitrate = (int) bus.getBundle().get("AUDIO_BITRATE");
                        int videoBitrate = (int) bus.getBundle().get("VIDEO_BITRATE");
                        setNetInfoTips(netSpeed, audioBitrate, videoBitrate);
                    }
                }));
    }

    @Override
    protected void initData() {
        // The gson field is also used by the MQTT type 110 handler, so room-count messages depend
        // on this assignment.
        gson = new Gson();
        // Every status read and write in this fragment goes through the bean held by this shared
        // singleton.
        liveDataUtils = LiveDataUtils.getInstance();
        // Status 2 shows the waiting layout and 3 the live layout. Any other status is posted as
        // LiveStatusBus(STATUS_ALL_ERROR). Notice and bubble are requested in every case.
        if (liveDataUtils.getBean().getLive_status() == 2) {
            initWait();
        } else if (liveDataUtils.getBean().getLive_status() == 3) {
            initLiveing();
        } else {
            RxBus.getDefault().post(new LiveStatusBus(LiveStatusBus.STATUS_ALL_ERROR));
        }
        mPresenter.getNotice(liveDataUtils.getBean().getId());
        mPresenter.getBubble(liveDataUtils.getBean().getId());
    }

    /**
     * Sets up the pre-broadcast state: the start button and the scheduled begin time.
     */
    private void initWait() {
        layout_content.setVisibility(View.VISIBLE);
        layout_live_tag.setBackgroundResource(com.elnovio.BSLiveStreaming.base.R.drawable.bg_round_wailt_tag);
        tv_tag.setText("预告");
        // begin_time is divided by 1000 before formatting, e.g. 1,700,000 becomes 1,700.
        tv_time.setText(DataUtil.getSimpleFullTime2(liveDataUtils.getBean().getBegin_time() / 1000));
        tv_start_live.setText("开始直播");
        tv_start_live.setBackgroundResource(com.elnovio.BSLiveStreaming.base.R.drawable.bg_round_live_star);
    }

    /**
     * Entered both from initData and after a successful start. It hides the host LiveActivity's
     * close icon, so leaving must go through the end-live flow.
     */
    private void initLiveing() {
        if (getActivity() instanceof LiveActivity) {
            ((LiveActivity)getActivity()).iv_close.setVisibility(View.GONE);
        }
        // Asks for the audience counts that setNumber later displays.
        mPresenter.getRoomNameNumber(liveDataUtils.getBean().getId());
        layout_content.setVisibility(View.VISIBLE);
        layout_live_tag.setBackgroundResource(com.elnovio.BSLiveStreaming.base.R.drawable.bg_round_live_tag);
        tv_tag.setText("直播中");
        tv_start_live.setText("结束直播");
        tv_start_live.setBackgroundResource(com.elnovio.BSLiveStreaming.base.R.drawable.bg_round_live_end);

        // A delay of 0 starts the self-rescheduling MSG_BEGIN_TIME loop right away; see
        // handleMessage.
        handler.sendEmptyMessageDelayed(MSG_BEGIN_TIME, 0);
    }

    /**
     * Toggles the beauty panel.
     */
    @OnClick(2131493166)
    public void onClickBeauty() {
        // While the panel is open, its root view carries a listener that calls this method again,
        // so tapping the panel closes it. The listener is removed when the panel hides.
        if (fragment_FUBeauty.getRootView().getVisibility() == View.VISIBLE) {
            fragment_FUBeauty.getRootView().setOnClickListener(null);
            layout_bottom.setVisibility(View.VISIBLE);
            fragment_FUBeauty.getRootView().setVisibility(View.GONE);
        } else {
            fragment_FUBeauty.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBeauty();
                }
            });
            // INVISIBLE keeps the bottom bar's layout space, so nothing shifts while the panel
            // covers it.
            layout_bottom.setVisibility(View.INVISIBLE);
            fragment_FUBeauty.getRootView().setVisibility(View.VISIBLE);
        }
    }

    @OnClick(2131493198)
    public void onClickWwitch() {
        TXLivePusherUtils.getInstance(getContext()).switchCamera();
    }

    /**
     * Each tap builds a fresh draggable popup without a shadow. No reference to it is kept, unlike
     * the set and end popups.
     */
    @OnClick(2131493908)
    public void onClickGoods() {
        XPopup.Builder builder = new XPopup.Builder(getActivity())
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(false);
        LiveGoodsPop liveGoodsPopWindow = (LiveGoodsPop) builder.asCustom(new LiveGoodsPop(getContext()));
        liveGoodsPopWindow.show();
    }

    @OnClick(2131493859)
    public void onClickAddGoods() {
        XPopup.Builder builder = new XPopup.Builder(getActivity())
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(false);
        LiveAddGoodsPop addGoodsPop = (LiveAddGoodsPop) builder.asCustom(new LiveAddGoodsPop(getContext()));
        addGoodsPop.show();
    }

    @OnClick(2131493976)
    public void onClickShare() {
        new LiveShareUtils().share(getContext(), this, liveDataUtils.getBean());
    }

    @OnClick(2131493972)
    public void onClickSet() {
        XPopup.Builder builder = new XPopup.Builder(getActivity())
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(false);
        // Kept in a field, but each tap still replaces it with a new popup instance.
        liveSetPopWindow = (LiveSetPop) builder.asCustom(new LiveSetPop(getContext()));
        liveSetPopWindow.show();
    }

    /**
     * Status 2 asks the presenter to start the broadcast. Status 3 opens the shadowed end-live
     * confirmation popup. Any other status makes the tap do nothing.
     */
    @OnClick(2131493990)
    public void onClickStartLive() {
        if (2 == liveDataUtils.getBean().getLive_status()) {
            mPresenter.startLive(liveDataUtils.getBean().getId());
        } else if (3 == liveDataUtils.getBean().getLive_status()) {
            XPopup.Builder builder = new XPopup.Builder(getActivity())
                    .autoOpenSoftInput(true)
                    .enableDrag(true)
                    .hasShadowBg(true);
            liveEndPop = (LiveEndPop) builder.asCustom(new LiveEndPop(getContext()));
            liveEndPop.show();
        }
    }

    /**
     * Collapses or expands the notice and rotates the arrow to 0° or 180° over 300 ms.
     */
    @OnClick(2131493230)
    public void onClickNotice() {
        if (layout_notice_content.getVisibility() == View.VISIBLE) {
            noticeObjectAnimator = ObjectAnimator.ofFloat(iv_notice_arrow, "rotation", 0);
            noticeObjectAnimator.setDuration(300);
            layout_notice_content.setVisibility(View.GONE);
            // The collapsed background is applied only after the same 300 ms that the arrow
            // animation takes. When expanding, the background is swapped immediately, before the
            // content appears.
            layout_notice.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout_notice.setBackgroundResource(com.elnovio.BSLiveStreaming.base.R.drawable.bg_play_notice2);
                }
            }, 300);
        } else {
            noticeObjectAnimator = ObjectAnimator.ofFloat(iv_notice_arrow, "rotation", 180);
            noticeObjectAnimator.setDuration(300);
            layout_notice.setBackgroundResource(com.elnovio.BSLiveStreaming.base.R.drawable.bg_play_notice);
            layout_notice_content.setVisibility(View.VISIBLE);
        }
        noticeObjectAnimator.start();
    }

    /**
     * Cancels the pending auto-hide first, so a stale MSG_BUBBLE_GOODS cannot act on a later
     * bubble.
     */
    @OnClick(2131493194)
    public void onClickShopClose() {
        handler.removeMessages(MSG_BUBBLE_GOODS);
        layout_shop.setVisibility(View.GONE);
    }

    @Override
    public void showBubbleGoods(LiveGoods goods) {
        if (goods == null)
            return;
        layout_shop.setVisibility(View.VISIBLE);
        // Clearing the earlier timeout gives each new bubble its full 5 s. For example, bubbles at
        // t=0 s and t=3 s result in a single hide at t=8 s.
        handler.removeMessages(MSG_BUBBLE_GOODS);
        BsnlGlideUtil.loadRoundImage(getActivity(), iv_shop_pic, goods.getPic(), CommonUtils.dp2px(5));
        tv_shop_name.setText(goods.getTitle());
        tv_shop_price.setText(StringUtil.formatPrice(goods.getVip_price()));
        handler.sendEmptyMessageDelayed(MSG_BUBBLE_GOODS, 5000);
    }

    /**
     * Always makes the notice bar visible with the new text.
     */
    @Override
    public void showNotice(String content) {
        tv_notice_content.setText(content);
        layout_notice.setVisibility(View.VISIBLE);
        // The simulated tap runs layout_notice's click listener only while the content is hidden,
        // so a notice that is already open is not tapped again.
        if (layout_notice_content.getVisibility() != View.VISIBLE) {
            layout_notice.performClick();
        }
    }

    /**
     * Saves the returned bean as the shared record and posts BaseBus(257, bean) with it. It then
     * switches to the live layout and runs a 6 s on-screen countdown.
     */
    @Override
    public void startLiveSuc(LiveRecordsBean bean) {
        liveDataUtils.setBean(bean);
        RxBus.getDefault().post(new BaseBus(257, bean));
        initLiveing();

        tv_countdown.setVisibility(View.VISIBLE);
        // Only one countdown may run at a time, so any previous timer is cancelled before it is
        // replaced.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                // The cast applies before the division, giving whole seconds rounded down; 5,999
                // ms shows "5". Ticks are skipped once the activity is gone or finishing.
                tv_countdown.setText(String.valueOf((int) millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tv_countdown.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Posts BaseBus(256), then shows a dialog that cannot be cancelled. Its only confirm action
     * sends the activity back.
     */
    @Override
    public void startLiveFail(String message) {
        RxBus.getDefault().post(new BaseBus(256));
        CommonDialog dialog = new CommonDialog(getContext(), getResources().getString(com.elnovio.BSLiveStreaming.base.R.string.tip), message,
                0,
                com.elnovio.BSLiveStreaming.base.R.string.i_konw,
                4,
                new BaseCommonDialog.IBaseDialogAction() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        getActivity().onBackPressed();
                    }

                    @Override
                    public boolean isDismiss() {
                        return true;
                    }
                });
        dialog.setCancelable(false);
        dialog.showDialog();

    }

    /**
     * Shows a 3 s countdown before asking the presenter to end the broadcast, and replaces any
     * running countdown.
     */
    @Override
    public void endLive() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        tv_countdown.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                // Adding 1 turns the rounded-down seconds into 3, 2, 1; for example, 2,999 ms
                // gives 2 + 1 = "3".
                tv_countdown.setText(String.valueOf(((int) millisUntilFinished / 1000 + 1)));
            }

            @Override
            public void onFinish() {
                // The end request is sent only when the timer completes. If the timer is cancelled
                // first, for example by onDestroy, no request is made.
                mPresenter.endLive(liveDataUtils.getBean().getId());
            }
        }.start();
    }

    /**
     * Shows the online, view and like counts. It also writes views_num back into the shared bean
     * and the goods count into the static RoomNumber.goods_num, where other code can read them.
     */
    @Override
    public void setNumber(RoomNumber roomNumber) {
        layout_watch_info.setVisibility(View.VISIBLE);
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        int online_num = roomNumber.getOnLineNum();
        // Counts of 10,000 or more are shown in units of 10,000 with one decimal and a "w" suffix,
        // e.g. 12,345 → "1.2w"; 9,999 stays "9999".
        if (online_num >= 10000) {
            tv_watch_num.setText(String.format(getContext().getResources().getString(com.elnovio.BSLiveStreaming.base.R.string.live_watch_num),
                    decimalFormat.format(online_num / 10000f) + "w"));
        } else
            tv_watch_num.setText(String.format(getContext().getResources().getString(com.elnovio.BSLiveStreaming.base.R.string.live_watch_num),
                    String.valueOf(online_num)));
        int views_num = roomNumber.getViewsNum();
        if (views_num >= 10000) {
            tv_watch_num2.setText(String.format(getContext().getResources().getString(com.elnovio.BSLiveStreaming.base.R.string.live_watch_num2),
                    decimalFormat.format(views_num / 10000f) + "w"));
        } else
            tv_watch_num2.setText(String.format(getContext().getResources().getString(com.elnovio.BSLiveStreaming.base.R.string.live_watch_num2),
                    String.valueOf(views_num)));
        liveDataUtils.getBean().setViews_num(views_num);
        int doLike_num = roomNumber.getDoLikeNum();
        if (doLike_num >= 10000) {
            tv_praise.setText(String.format(getContext().getResources().getString(com.elnovio.BSLiveStreaming.base.R.string.live_praise),
                    decimalFormat.format(doLike_num / 10000f) + "w"));
        } else
            tv_praise.setText(String.format(getContext().getResources().getString(com.elnovio.BSLiveStreaming.base.R.string.live_praise),
                    String.valueOf(doLike_num)));
        //商品数量
        RoomNumber.goods_num = roomNumber.getGoodsNum();
    }

    @Override
    public void onLazyLoad() {

    }

    //-------------------------------------------------------------------------

    CountDownTimer countDownTimer;
    /**
     * The two message codes must stay distinct, because handleMessage dispatches on them and
     * onClickShopClose and showBubbleGoods remove only MSG_BUBBLE_GOODS.
     */
    private final int MSG_BEGIN_TIME = 1111;
    private final int MSG_BUBBLE_GOODS = 2222;
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the fragment. It also runs the 15 s slow-network reset posted by setNetInfoTips.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_BEGIN_TIME:
                    // Shows the time difference between now and real_begin_time.
                    tv_time.setText(DataUtil.getDatePoor(System.currentTimeMillis(),
                            liveDataUtils.getBean().getReal_begin_time()));
                    // Reschedules itself every second, and keeps doing so until onDestroy removes
                    // all messages.
                    handler.sendEmptyMessageDelayed(MSG_BEGIN_TIME, 1000);
                    break;
                case MSG_BUBBLE_GOODS:
                    // The goods bubble hides itself 5 s after the last showBubbleGoods call.
                    layout_shop.setVisibility(View.GONE);
                    break;

            }
        }
    };

    /**
     * removeCallbacksAndMessages(null) clears the elapsed-time loop, the bubble timeout and the
     * pending colour-reset runnable.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    private boolean showSlowNet = false;//是否显示网络特别差的情况（15秒内出现三次以上）网速<=（AUDIO_BITRATE+VIDEO_BITRATE为红色）
    private int slowNetworkCount = 0;
    /**
     * Start time of the current 15 s slow-sample window. It starts at 0, so the first slow sample
     * always opens a new window.
     */
    private long firtshowSlowNet;

    /**
     * Shows the speed and counts samples whose speed does not exceed the combined audio and video
     * bitrate. Three such samples within one 15 s window turn the tip red for 15 s.
     */
    private void setNetInfoTips(int netSpeed, int audioBitrate, int videoBitrate) {//网速，音频码率，视频码率
        // The tip becomes visible only after a positive speed, but its text is updated for every
        // sample.
        if (netSpeed > 0) {
            tv_net_tips.setVisibility(View.VISIBLE);
        }
        tv_net_tips.setText(netSpeed + "K/S");
        // Example: slow samples at 0 s, 4 s and 8 s give counts 1, 2 and 3 inside the window, so
        // the text turns red. A slow sample at 16 s instead would restart the count at 1.
        if (netSpeed <= audioBitrate + videoBitrate) {
            slowNetworkCount++;
            if (slowNetworkCount == 1 || System.currentTimeMillis() - firtshowSlowNet >= 15000) {
                // The 15 s window is measured from the first slow sample; a slow sample after the
                // window has passed starts a new window.
                slowNetworkCount = 1;
                firtshowSlowNet = System.currentTimeMillis();
            }
            // showSlowNet stops repeated triggers. Further slow samples still raise the count but
            // schedule no new reset until the pending one has run.
            if (!showSlowNet && slowNetworkCount >= 3
                    && (System.currentTimeMillis() - firtshowSlowNet < 15000)) {
                showSlowNet = true;
                tv_net_tips.setTextColor(Color.parseColor("#ff0000"));
                // After 15 s the count and flag are cleared and the text colour reset, so
                // detection starts again from zero.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {//有可能在15秒之前退出页面了
                            slowNetworkCount = 0;
                            showSlowNet = false;
                            tv_net_tips.setTextColor(Color.parseColor("#ff1dd391"));//改回绿色
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 15000);
            }

        }
    }
}
