/*
 * Drives the viewer-side overlay of a live room: status tag and elapsed timer, viewer and like
 * counters, pinned notice, product bubble, and the chat, quality, share, goods, vest and settings
 * entry points. initData reads the shared room bean from LiveDataUtils, picks the preview or live
 * layout and asks the presenter for the notice and bubble. Results then arrive through the
 * contract view methods or through RxBus events subscribed in initListener, and both paths update
 * the same views. A single main-thread Handler runs three delayed loops: a once-per-second timer,
 * a stepped like-count animation and the product bubble's auto-hide. onDestroy clears all of them.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.base.heartamin.HeartLayout;
import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.CommonUtils;
import com.bisinuolan.app.frame.utils.DisplayUtils;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseLayzyFragment;
import com.elnovio.BSLiveStreaming.base.util.DataUtil;
import com.elnovio.BSLiveStreaming.base.util.StringUtil;
import com.elnovio.BSLiveStreaming.base.util.gson.TypeAdapterUtils;
import com.elnovio.BSLiveStreaming.base.util.keyboard.KeyboardHeightFragment;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveWaistcoat;
import com.elnovio.BSLiveStreaming.module.live.bean.RoomNumber;
import com.elnovio.BSLiveStreaming.module.live.bus.FragmentLoadCompleteBus;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveStatusBus;
import com.elnovio.BSLiveStreaming.module.live.bus.MqttLiveBus;
import com.elnovio.BSLiveStreaming.module.live.contract.IPlayLiveInteractionContract;
import com.elnovio.BSLiveStreaming.module.live.pop.LiveDefinitionPop;
import com.elnovio.BSLiveStreaming.module.live.pop.LiveGoodsPop;
import com.elnovio.BSLiveStreaming.module.live.pop.LiveMajiaChoosePop;
import com.elnovio.BSLiveStreaming.module.live.pop.LiveSetPop2;
import com.elnovio.BSLiveStreaming.module.live.presenter.PlayLiveInteractionPresenter;
import com.elnovio.BSLiveStreaming.module.live.utils.ImDealUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveShareUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.LogLiveUtils;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.elnovio.BSLiveStreaming.sdks.glide.BsnlGlideUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * Presenter callbacks (setNumber, showBubbleGoods, showNotice) and MQTT bus events reach the same
 * methods, so a view can be refreshed from either source.
 */
public class PlayLiveInteractionFragment extends BaseLayzyFragment<PlayLiveInteractionPresenter> implements IPlayLiveInteractionContract.View {
    @BindView(R2.id.layout_content)
    View layout_content;
    @BindView(R2.id.layout_live_tag)
    View layout_live_tag;
    @BindView(R2.id.layout_bottom)
    View layout_bottom;
    @BindView(R2.id.layout_praise)
    View layout_praise;
    @BindView(R2.id.layout_watch_info)
    View layout_watch_info;
    @BindView(R2.id.layout_notice)
    View layout_notice;
    @BindView(R2.id.layout_notice_content)
    View layout_notice_content;
    @BindView(R2.id.iv_notice_arrow)
    ImageView iv_notice_arrow;
    @BindView(R2.id.tv_tag)
    TextView tv_tag;
    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.tv_watch_num)
    TextView tv_watch_num;
    @BindView(R2.id.tv_watch_num2)
    TextView tv_watch_num2;
    @BindView(R2.id.heartLayout)
    HeartLayout heartLayout;
    @BindView(R2.id.tv_praise)
    TextView tv_praise;
    @BindView(R2.id.tv_praise_count)
    TextView tv_praise_count;
    @BindView(R2.id.iv_shop_pic)
    ImageView iv_shop_pic;
    @BindView(R2.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R2.id.tv_shop_price)
    TextView tv_shop_price;
    @BindView(R2.id.iv_shop_count)
    TextView iv_shop_count;
    @BindView(R2.id.iv_definition)
    TextView iv_definition;
    @BindView(R2.id.tv_vest)
    TextView tv_vest;
    @BindView(R2.id.layout_shop)
    View layout_shop;
    @BindView(R2.id.tv_notice_content)
    TextView tv_notice_content;
    /**
     * Like count currently shown. It is raised by local taps and by the animation loop, and is the
     * baseline that server totals are compared against.
     */
    private int totalPraise;
    /**
     * Time of the last accepted like tap, used for the 500 ms throttle in onClickPraise.
     */
    private long oldPraiseTime;
    private Gson gson;
    private LiveDataUtils liveDataUtils;
    private ObjectAnimator noticeObjectAnimator;
    private LiveSetPop2 liveSetPopWindow;
    private LiveWaistcoat liveWaistcoat;
    /**
     * Built once on the first vest tap and reused; it is dismissed when a LiveWaistcoat event
     * arrives.
     */
    BasePopupView majiaPop;
    /**
     * Chat draft kept between keyboard sessions; it is saved on dismiss and passed back in as the
     * initial text.
     */
    private String defaultText;
    /**
     * Message codes for the three loops on handler; removeMessages relies on each being distinct.
     */
    private final int MSG_HEART_DIFF = 1000;
    private final int MSG_BEGIN_TIME = 1111;
    private final int MSG_BUBBLE_GOODS = 2222;
    /**
     * One decimal place for counts shown in units of ten thousand, for example 15000 / 10000.0f =
     * 1.5 gives "1.5w".
     */
    private DecimalFormat df = new DecimalFormat("0.0");

    /**
     * The first-seat value travels in the arguments Bundle under "BSNL_firstseat", so it survives
     * fragment re-creation.
     */
    public static PlayLiveInteractionFragment getInstance(String firstseat){
        PlayLiveInteractionFragment playLiveInteractionFragment = new PlayLiveInteractionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_firstseat",firstseat);
        playLiveInteractionFragment.setArguments(bundle);
        return playLiveInteractionFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playlive_interaction;
    }

    @Override
    protected PlayLiveInteractionPresenter createPresenter() {
        return new PlayLiveInteractionPresenter();
    }

    @Override
    protected void initView() {
        // post queues the check until the view is attached and laid out, so the load-complete
        // event is sent only after the overlay exists, and only if the fragment is not hidden at
        // that moment.
        getView().post(new Runnable() {
            @Override
            public void run() {
                if(!isHidden()) {
                    RxBus.getDefault().post(new FragmentLoadCompleteBus(0));
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // All three subscriptions are added to disposables so the base class can dispose them
        // together. Each one observes on the main thread because it touches views.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBus>() {
            @Override
            public void accept(BaseBus baseBus) throws Exception {
                if(baseBus == null){
                    return;
                }
                // Event 262 carries the index of the chosen stream in getMultPullUrl(). An
                // out-of-range index, a missing list or a bad cast falls into the catch, and the
                // label then shows the default quality string.
                if(baseBus.type == 262){
                    //切换分辨率
                    int def = (int) baseBus.data;
                    try {
                        iv_definition.setText(liveDataUtils.getBean().getMultPullUrl().get(def).getName());
                    }catch (Exception e){
                        iv_definition.setText(R.string.live_definition_hight);
                    }
                }
            }
        }));
        disposables.add(RxBus.getDefault().toObservable(MqttLiveBus.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MqttLiveBus>() {
            @Override
            public void accept(MqttLiveBus mqttLiveBus) throws Exception {
                if(mqttLiveBus == null || mqttLiveBus.getBean() == null){
                    return;
                }
                try {
                    int type = mqttLiveBus.getType();
                    // Types handled here: 101 notice text, 108 product bubble JSON, 110 room
                    // counters, 112 hide the product bubble. Other types are ignored, and
                    // exceptions from any case are printed rather than thrown.
                    switch (type) {
                        case 101://公告
                            showNotice(mqttLiveBus.getBean().getContent());
                            break;
                        case 108://商品气泡
                            // The content is parsed into a JSONObject and turned back into a
                            // string before Gson reads it, so malformed JSON fails here and is
                            // caught below. The registered factories apply TypeAdapterUtils'
                            // adapters to int/Integer and long/Long fields.
                            JSONObject jsonObject = new JSONObject(mqttLiveBus.getBean().getContent());
                            LiveGoods liveGoods = new GsonBuilder().
                                    registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, TypeAdapterUtils.INTEGER)).
                                    registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, TypeAdapterUtils.LONG)).create().
                                    fromJson(jsonObject.toString(), LiveGoods.class);
                            showBubbleGoods(liveGoods);
                            break;
                        case 110://房间人数
                            // A room-count message that fails to parse is dropped silently, which
                            // keeps the previous counters on screen.
                            try{
                                RoomNumber roomNumber = gson.fromJson(mqttLiveBus.getBean().getContent(),RoomNumber.class);
                                setNumber(roomNumber);
                            }catch (Exception e){}
                            break;
                        case 112:
                            layout_shop.setVisibility(View.GONE);
                            break;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }));
        // Fires when a vest is picked in LiveMajiaChoosePop. The chooser is closed, and the choice
        // is stored for showKeyBoard, which sends under that vest name.
        disposables.add(RxBus.getDefault().toObservable(LiveWaistcoat.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LiveWaistcoat>() {
            @Override
            public void accept(LiveWaistcoat liveWaistcoat) throws Exception {
                if(liveWaistcoat != null){
                    if(majiaPop != null){
                        majiaPop.dismiss();
                    }
                    // The outer field must be named explicitly because the lambda parameter
                    // shadows it.
                    PlayLiveInteractionFragment.this.liveWaistcoat = liveWaistcoat;
                    tv_vest.setText(liveWaistcoat.getName());
                }
            }
        }));
    }

    @Override
    protected void initData() {
        gson = new Gson();
        liveDataUtils = LiveDataUtils.getInstance();
        heartLayout.setDuration(1000);
        // HeartLayout is given 15 like icons and a 1000 ms animation length; each addHeart call
        // later spawns one floating icon.
        heartLayout.setDrawables(R.mipmap.ico_praise_1,R.mipmap.ico_praise_2,R.mipmap.ico_praise_3,
                R.mipmap.ico_praise_4,R.mipmap.ico_praise_5,R.mipmap.ico_praise_6,R.mipmap.ico_praise_7,
                R.mipmap.ico_praise_8,R.mipmap.ico_praise_9,R.mipmap.ico_praise_10,R.mipmap.ico_praise_11,
                R.mipmap.ico_praise_12,R.mipmap.ico_praise_13,R.mipmap.ico_praise_14,R.mipmap.ico_praise_15);
        // Status 2 shows the preview state and status 3 shows the live state. Any other status
        // posts LiveStatusBus(STATUS_ALL_ERROR).
        if(liveDataUtils.getBean().getLive_status() == 2){//直播未开始
            initWait();
        }else if(liveDataUtils.getBean().getLive_status() == 3){//已开始
            initLiveing();
        }else{
            RxBus.getDefault().post(new LiveStatusBus(LiveStatusBus.STATUS_ALL_ERROR));
        }
        // Both requests use the room id from the shared bean, so that bean must already be filled
        // before this fragment loads.
        mPresenter.getNotice(liveDataUtils.getBean().getId());
        mPresenter.getBubble(liveDataUtils.getBean().getId());
        // A lucky draw is forwarded only when its info exists, its id is non-empty and not "0",
        // and its status is not "0". setBuffer(true) is set on the shared object before the 276
        // event is posted, so receivers see it already marked.
        if(liveDataUtils.getBean().getLuck_draw_info_v_o() != null && !TextUtils.isEmpty(liveDataUtils.getBean().getLuck_draw_info_v_o().getId())
                && !liveDataUtils.getBean().getLuck_draw_info_v_o().getId().equals("0") && !liveDataUtils.getBean().getLuck_draw_info_v_o().getStatus().equals("0")){
            liveDataUtils.getBean().getLuck_draw_info_v_o().setBuffer(true);
            RxBus.getDefault().post(new BaseBus<>(276,liveDataUtils.getBean().getLuck_draw_info_v_o()));
        }
    }

    private void initWait(){
        layout_content.setVisibility(View.VISIBLE);
        layout_live_tag.setBackgroundResource(R.drawable.bg_round_wailt_tag);
        tv_tag.setText("预告");
        // getBegin_time is divided by 1000 before formatting, so it is a millisecond value turned
        // into seconds for DataUtil.
        tv_time.setText(DataUtil.getSimpleFullTime2(liveDataUtils.getBean().getBegin_time() / 1000));
    }

    private void initLiveing(){
        // Only the live state requests room counters. The preview state waits for MQTT type 110
        // messages instead.
        mPresenter.getRoomNameNumber(liveDataUtils.getBean().getId());
        layout_content.setVisibility(View.VISIBLE);
        layout_live_tag.setBackgroundResource(R.drawable.bg_round_live_tag);
        tv_tag.setText("直播中");
        // A delay of 0 starts the elapsed-time loop at once. The handler then reschedules itself
        // every 1000 ms until onDestroy clears it.
        handler.sendEmptyMessageDelayed(MSG_BEGIN_TIME,0);
    }

    public void showKeyBoard(){
        // The dialog is built from the live keyboard layout with R.id.editText as its input and
        // the saved draft as its starting text.
        KeyboardHeightFragment fragment =  KeyboardHeightFragment.newInstance(R.layout.include_keyboard_editview_live, R.id.editText, defaultText);
        fragment.show(getChildFragmentManager(),"tag");
        fragment.setListener(new KeyboardHeightFragment.Listener() {

            // Set only in onComplete, once the dialog has inflated its EditText. onDismiss reads
            // it to save the draft.
            EditText editText;

            @Override
            public void onDismiss() {
                defaultText = editText.getText().toString();
            }

            @Override
            public void onComplete(View v) {
                editText = fragment.getEditText();
                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEND) {
                            // With no vest, an empty vest id or id "0", the message goes out as
                            // type 102. Otherwise it is sent as type 301 with the vest name and
                            // true.
                            if(liveWaistcoat == null || TextUtils.isEmpty(liveWaistcoat.getId()) || "0".equals(liveWaistcoat.getId())){
                                ImDealUtils.getInstance().sendMsg(102,v.getText().toString());
                            }else {
                                ImDealUtils.getInstance().sendMsg(301,v.getText().toString(), liveWaistcoat.getName(),true);
                            }
                            CommonUtils.hideKeyboard(editText);
                            // Clearing after send also makes the draft empty when the dialog next
                            // closes.
                            editText.setText("");
                            return true;
                        }
                        return false;
                    }
                });
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Input is capped at 30 characters. Pasting 35 characters shows the toast
                        // and keeps the first 30, with the cursor moved to the end.
                        if (s.toString().length() > 30) {
                            ToastUtils.showShort(String.format(getContext().getResources().getString(R.string.live_send_max_length), 30));
                            // The watcher removes itself around setText; otherwise setText would
                            // call afterTextChanged again from inside itself.
                            editText.removeTextChangedListener(this);
                            editText.setText(s.toString().substring(0, 30));
                            editText.setSelection(editText.getText().length());
                            editText.addTextChangedListener(this);
                        }else if((s instanceof SpannableStringBuilder) || (s instanceof SpannableString)){
                            editText.removeTextChangedListener(this);
                            editText.setText(s.toString());
                            editText.setSelection(editText.getText().length());
                            editText.addTextChangedListener(this);
                        }
                    }
                };
                editText.addTextChangedListener(textWatcher);

            }

        });
    }

    @Override
    public void setNumber(RoomNumber roomNumber){
        layout_watch_info.setVisibility(View.VISIBLE);
        int number = roomNumber.getOnLineNum();
        // Counts from 10000 up are shown in units of ten thousand with one decimal, so 15000
        // becomes "1.5w", while 9999 stays "9999". The same rule is applied to the views count
        // below.
        if(number >= 10000){
            tv_watch_num.setText(String.format(getContext().getResources().getString(R.string.live_watch_num),df.format(number / 10000.0f) + "w"));
        }else{
            tv_watch_num.setText(String.format(getContext().getResources().getString(R.string.live_watch_num),String.valueOf(number)));
        }
        int number2 = roomNumber.getViewsNum();
        if(number2 >= 10000){
            tv_watch_num2.setText(String.format(getContext().getResources().getString(R.string.live_watch_num2),df.format(number2 / 10000.0f) + "w"));
        }else{
            tv_watch_num2.setText(String.format(getContext().getResources().getString(R.string.live_watch_num2),String.valueOf(number2)));
        }
        // The views count is written back into the shared bean so other readers of LiveDataUtils
        // see the latest figure.
        liveDataUtils.getBean().setViews_num(number2);
        // goods_num is static on RoomNumber, so the product count is shared process-wide rather
        // than kept per instance.
        RoomNumber.goods_num = roomNumber.getGoodsNum();
        //小黄车
        iv_shop_count.setText(String.valueOf(roomNumber.getGoodsNum()));
        iv_shop_count.setVisibility(roomNumber.getGoodsNum() > 0 ? View.VISIBLE : View.GONE);

        // An empty praise label means no total has been shown yet, so the server value is applied
        // directly. After that the label is never empty, because setPraiseCount always writes a
        // number, and later totals are animated as the difference from totalPraise.
        if(TextUtils.isEmpty(tv_praise_count.getText().toString())){
            setPraiseCount(roomNumber.getDoLikeNum());
        }else {
            // If local taps have pushed totalPraise past the server total, the difference is zero
            // or negative and the handler does nothing.
            sendAddHeart(roomNumber.getDoLikeNum() - totalPraise);
        }
    }

    private void setPraiseCount(int count){
        totalPraise = count;
        if(totalPraise >= 10000){
            tv_praise.setText(String.format(getContext().getResources().getString(R.string.live_praise),df.format(totalPraise / 10000.0f) + "w"));
            tv_praise_count.setText(df.format(totalPraise / 10000.0f) + "w");
        }else{
            tv_praise.setText(String.format(getContext().getResources().getString(R.string.live_praise),String.valueOf(totalPraise)));
            tv_praise_count.setText(String.valueOf(totalPraise));
        }
        // The small counter is hidden at zero or below, while tv_praise still shows the formatted
        // value.
        tv_praise_count.setVisibility(totalPraise <= 0 ? View.GONE : View.VISIBLE);
    }

    private void sendAddHeart(long count){
        // Any pending step is dropped, so a new target replaces the remaining difference instead
        // of adding to it. The next step runs 100 ms later.
        handler.removeMessages(MSG_HEART_DIFF);
        Message message = new Message();
        message.what = MSG_HEART_DIFF;
        // The long parameter is boxed to Long here, which matches the (Long) cast in
        // handleMessage.
        message.obj = count;
        handler.sendMessageDelayed(message,100);
    }


    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                // Step sizes: above 100000 uses 10000; 10001 to 100000 uses 1000; 1001 to 10000
                // uses 100; 101 to 1000 uses 10; 51 to 100 uses 5; otherwise 1. Each step is at
                // most the remainder, so the count lands exactly on the target. For example 120
                // goes 110, 100, then in fives to 50, then in ones to 0.
                if (msg.what == MSG_HEART_DIFF) {
                    Long remaining = (Long) msg.obj;
                    if(remaining > 0){
                        // the larger the remaining difference, the bigger each step
                        int diffNum = 1000;
                        if(remaining > 100000){
                            diffNum = 10000;
                        } else if (remaining <= 10000){
                            if(remaining > 1000){
                                diffNum = 100;
                            }else if(remaining > 100){
                                diffNum = 10;
                            }else if(remaining > 50){
                                diffNum = 5;
                            }else{
                                diffNum = 1;
                            }
                        }
                        heartLayout.addHeart();
                        totalPraise = totalPraise + diffNum;
                        setPraiseCount(totalPraise);
                        remaining = remaining - diffNum;
                        sendAddHeart(remaining);
                    }
                }else if(msg.what == MSG_BEGIN_TIME){
                    // Shows the time between now and getReal_begin_time as the elapsed live time,
                    // refreshed each second.
                    tv_time.setText(DataUtil.getDatePoor(System.currentTimeMillis(), liveDataUtils.getBean().getReal_begin_time()));
                    handler.sendEmptyMessageDelayed(MSG_BEGIN_TIME,1000);
                }else if(msg.what == MSG_BUBBLE_GOODS){
                    // The bubble auto-hide scheduled by showBubbleGoods.
                    layout_shop.setVisibility(View.GONE);
                }
            }catch (Exception e){

            }
        }
    };

    @Override
    public void showBubbleGoods(LiveGoods liveGoods){
        if(liveGoods == null){
            return;
        }
        layout_shop.setVisibility(View.VISIBLE);
        // Clearing the old hide message gives each new product a full 5000 ms on screen, counted
        // from its own arrival.
        handler.removeMessages(MSG_BUBBLE_GOODS);
        BsnlGlideUtil.loadRoundImage(getActivity(),iv_shop_pic,liveGoods.getPic(),CommonUtils.dp2px(5));
        tv_shop_name.setText(liveGoods.getTitle());
        tv_shop_price.setText(StringUtil.formatPrice(liveGoods.getVip_price()));
        handler.sendEmptyMessageDelayed(MSG_BUBBLE_GOODS,5000);
    }

    @Override
    public void showNotice(String noticeContent){
        tv_notice_content.setText(noticeContent);
        layout_notice.setVisibility(View.VISIBLE);
        // A new notice expands the panel by simulating a tap, going through onClickNotice. An
        // already expanded panel is left open.
        if(layout_notice_content.getVisibility() != View.VISIBLE){
            layout_notice.performClick();
        }
    }

    @Override
    public void onLazyLoad() {

    }

    @OnClick(R2.id.layout_notice)
    public void onClickNotice(){
        // Collapsing hides the content at once but waits 300 ms, the length of the arrow rotation,
        // before swapping to the collapsed background. Expanding swaps the background first.
        if(layout_notice_content.getVisibility() == View.VISIBLE){
            noticeObjectAnimator = ObjectAnimator.ofFloat(iv_notice_arrow,"rotation",0);
            noticeObjectAnimator.setDuration(300);
            layout_notice_content.setVisibility(View.GONE);
            layout_notice.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout_notice.setBackgroundResource(R.drawable.bg_play_notice2);
                }
            },300);
        }else{
            noticeObjectAnimator = ObjectAnimator.ofFloat(iv_notice_arrow,"rotation",180);
            noticeObjectAnimator.setDuration(300);
            layout_notice.setBackgroundResource(R.drawable.bg_play_notice);
            layout_notice_content.setVisibility(View.VISIBLE);
        }
        noticeObjectAnimator.start();
    }

    @OnClick(R2.id.layout_praise)
    public void onClickPraise(){
        // Taps less than 500 ms apart are only logged. An accepted tap raises the local count,
        // shows a heart and sends a type 111 message with "1".
        if(System.currentTimeMillis() - oldPraiseTime > 500){
            oldPraiseTime = System.currentTimeMillis();
            setPraiseCount(++totalPraise);
            heartLayout.addHeart();
            ImDealUtils.getInstance().sendMsg(111,"1");
        }else{
            LogLiveUtils.other("点赞次数太频繁");
        }
    }

    @OnClick(R2.id.iv_definition)
    public void onClickDefinition(){
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .atView(iv_definition)
                .offsetX((int)(iv_definition.getX() - DisplayUtils.getScreenWidth(getContext()) / 2 + iv_definition.getWidth() / 2))
                .asCustom(new LiveDefinitionPop(getContext()))
                .show();
    }

    @OnClick(R2.id.iv_share)
    public void onClickShare(){
        new LiveShareUtils().share(getContext(), this, liveDataUtils.getBean());
    }

    @OnClick(R2.id.layout_shop_icon)
    public void onClickGoods(){
        new XPopup.Builder(getActivity())
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(false)
                .asCustom(new LiveGoodsPop(getContext()))
                .show();
    }

    @OnClick(R2.id.tv_vest)
    public void onClickVest(){
        if(majiaPop == null) {
            majiaPop = new XPopup.Builder(getActivity())
                    .autoOpenSoftInput(true)
                    .enableDrag(true)
                    .hasShadowBg(false)
                    .asCustom(new LiveMajiaChoosePop(getContext()));
        }
        majiaPop.show();
    }

    @OnClick(R2.id.iv_chat)
    public void onClickChat(){
        showKeyBoard();
    }

    @OnClick(R2.id.iv_set)
    public void onClickSet() {
        // A new settings popup is built on every tap, replacing the stored one.
        liveSetPopWindow = (LiveSetPop2) new XPopup.Builder(getActivity())
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(false)
                .asCustom(new LiveSetPop2(getContext()));
        liveSetPopWindow.show();
    }

    @OnClick(R2.id.iv_shop_close)
    public void onClickShopClose(){
        // Cancelling the pending hide keeps it from firing later on a bubble that arrives
        // afterwards.
        handler.removeMessages(MSG_BUBBLE_GOODS);
        layout_shop.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler != null) {
            // A null token removes every message and runnable, which ends the timer loop, the
            // heart stepping and the bubble hide, so none of them runs after the fragment is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
