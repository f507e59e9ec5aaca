/*
 * Concrete live-room chat list built on the base list, adding a tap-to-bottom hint, a banner for
 * marked type-102 messages, and a strip of notices for MqttLiveBus types 103 and 104. Several
 * RxBus subscriptions feed it: a LiveCacheChatBus request is answered with the adapter's list,
 * BaseBus 258 or 273 makes the presenter fetch a chat token, and a shown PopShowBus of type 1
 * stores the list in ImDealUtils. Long-pressing a message asks the presenter about that user, and
 * getLiveUserSuc may then open a LiveForbiddenUserPop. This fragment's own Handler times two
 * things: it hides the banner after 10 s and fades a notice 3 s after it appears.
 */
package com.elnovio.BSLiveStreaming.module.live.view.im;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.util.PersonInfoUtils;
import com.elnovio.BSLiveStreaming.module.live.adapter.holder.LiveIMHolder;
import com.elnovio.BSLiveStreaming.module.live.bean.Forbidden;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveCacheChatBus;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveImViewBus;
import com.elnovio.BSLiveStreaming.module.live.bus.MqttLiveBus;
import com.elnovio.BSLiveStreaming.module.live.bus.PopShowBus;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveIMContract;
import com.elnovio.BSLiveStreaming.module.live.pop.LiveForbiddenUserPop;
import com.elnovio.BSLiveStreaming.module.live.presenter.LiveIMPresenter;
import com.elnovio.BSLiveStreaming.module.live.utils.ImDealUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.mqtt.bean.MqttLiveBase;
import com.elnovio.BSLiveStreaming.mqtt.bean.db.MqttLiveIM;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.lxj.xpopup.XPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Vector;

public class LiveIMFragment extends BaseLiveIMFragment<LiveIMPresenter> implements ILiveIMContract.View {
    public static final String TAG = "LiveIMFragment";

    @BindView(2131493938)
    TextView tv_new_enter;
    @BindView(R.id.layout_anchor_msg)
    View layout_anchor_msg;
    @BindView(2131493860)
    TextView tv_anchor_msg;
    @BindView(R.id.layout_buying)
    RelativeLayout layout_buying;

    /**
     * Two distinct `what` codes on this fragment's handler, so removeMessages for one leaves the
     * other's pending message alone.
     */
    private final int MSG_CODE_ANCHOR = 12000;
    private final int MSG_CANCEL_BUYING = 13000;
    private LiveDataUtils liveDataUtils;


    /**
     * Notice views in the order they were added; index 0 is the one the timeout fades. Because
     * addBuying removes any existing entry before adding, it holds at most one view. Views that
     * are fading stay in layout_buying until their fade ends.
     */
    private Vector<View> viewBuying;

    @Override
    protected int getLayoutId() {
        return com.elnovio.BSLiveStreaming.base.R.layout.fragment_live_im;
    }

    @Override
    protected LiveIMPresenter createPresenter() {
        return new LiveIMPresenter();
    }

    @Override
    public void setNewEnter(boolean isShow) {
        tv_new_enter.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        viewBuying = new Vector<>();
        liveDataUtils = LiveDataUtils.getInstance();
        // When the live status is 3, BaseBus 273 is posted; the BaseBus subscriber in
        // initPopShowListener answers it by requesting a chat token.
        if (3 == liveDataUtils.getBean().getLive_status()) {
            //直播状态为3时，请求聊天通道
            RxBus.getDefault().post(new BaseBus(273));
        }
    }


    @Override
    protected void initPopShowListener() {
        disposables.add(RxBus.getDefault().toObservable(LiveCacheChatBus.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LiveCacheChatBus>() {
            @Override
            public void accept(LiveCacheChatBus bus) throws Exception {
                if (bus == null) return;
                // Only the take request is answered. The callback this posts also reaches this
                // same subscriber, and the status check makes it ignore that callback.
                if (bus.getStatus() == LiveCacheChatBus.STATUS_NOTICE_TAKE) {
                    //回传当前列表数据
                    RxBus.getDefault().post(new LiveCacheChatBus(LiveCacheChatBus.STATUS_NOTICE_CALLBACK, adapter.getData()));
                }
            }
        }));

        // Subscribed at once (not on io), so the 273 that initData posts right after is not missed.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBus>() {
            @Override
            public void accept(BaseBus baseBus) throws Exception {
                if (baseBus == null) return;
                int type = baseBus.type;

                //收到对应事件时重新获取聊天token
                if (type == 258 || type == 273) {
                    // Both types lead to the same token request, keyed by the current live bean's
                    // id.
                    mPresenter.getChatToken(liveDataUtils.getBean().getId());
                }
            }
        }));

        disposables.add(RxBus.getDefault().toObservable(PopShowBus.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PopShowBus>() {
            @Override
            public void accept(PopShowBus popShowBus) throws Exception {
                // Only type-1 events matter, and only when isShow is true; hide events are
                // ignored.
                if (popShowBus == null || popShowBus.getType() != 1) {
                    return;
                }
                if (popShowBus.isShow()) {
                    // 弹窗显示时缓存当前消息列表
                    ImDealUtils.getInstance().setTemporaryList(adapter.getData());
                }
            }
        }));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Returning true consumes the long press. The presenter's answer comes back through
        // getLiveUserSuc.
        adapter.setOnItemLongClickListener(new BaseNewAdapter.OnItemLongClickListener<LiveIMHolder, MqttLiveIM>() {
            @Override
            public boolean onItemLongClick(LiveIMHolder holder, MqttLiveIM mqttLiveIM) {
                //请求用户是否被禁言
                mPresenter.getLiveUser(liveDataUtils.getBean().getId(), mqttLiveIM.getUserId());
                return true;
            }
        });

        // 新增的主播滚动消息标记为待提示
        disposables.add(RxBus.getDefault().toObservable(LiveImViewBus.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LiveImViewBus>() {
            @Override
            public void accept(LiveImViewBus liveImViewBus) {
                try {
                    if (!isOpenIMListenner) return;

                    // Sets the tag "true" only on added type-102 beans; scrolled later looks for
                    // that tag to show the banner. A null bean throws here and is caught.
                    if (liveImViewBus.getStatus() == LiveImViewBus.STATUS_ADD) {
                        MqttLiveIM mqttLiveIM = liveImViewBus.getBean();
                        if (mqttLiveIM.getType() == 102) {
                            mqttLiveIM.setTag("true");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        disposables.add(RxBus.getDefault().toObservable(MqttLiveBus.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MqttLiveBus>() {
            @Override
            public void accept(MqttLiveBus bus) throws Exception {
                if (bus == null || bus.getBean() == null) return;
                try {
                    // Types 103 and 104 both go to addBuying; other types, and events without a
                    // bean, are ignored.
                    switch (bus.getType()) {
                        case 103:
                        case 104:
                            //帮别人付款/上架好物
                            addBuying(bus.getBean());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));


    }

    /**
     * 监听列表滚动，显示标记过的主播滚动消息
     */
    @Override
    public void scrolled(RecyclerView recyclerView, int dx, int dy) {
        super.scrolled(recyclerView, dx, dy);
        try {

            // Checks the item just above the first visible row; for example, if row 7 is first,
            // item 6 is tested. When row 0 is first, index -1 throws and is caught below.
            int first = manager.findFirstVisibleItemPosition();
            MqttLiveIM mqttLiveIM = adapter.getData().get(first - 1);
            //标记的需要通知
            if (102 == mqttLiveIM.getType() && "true".equals(mqttLiveIM.getTag())) {
                //存在主播滑动消息
                handler.removeMessages(MSG_CODE_ANCHOR);
                if (layout_anchor_msg.getVisibility() != View.VISIBLE)
                    layout_anchor_msg.setVisibility(View.VISIBLE);
                tv_anchor_msg.setText("助理" + mqttLiveIM.getUserName() + "：" + mqttLiveIM.getContent());
                // Setting the tag to "false" makes each marked message appear in the banner only
                // once.
                mqttLiveIM.setTag("false");
                handler.sendEmptyMessageDelayed(MSG_CODE_ANCHOR, 10000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A separate field from the base class's private handler. onDestroy here clears only this one;
     * the base onDestroy clears the other.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_CODE_ANCHOR:
                    layout_anchor_msg.setVisibility(View.GONE);
                    break;

                case MSG_CANCEL_BUYING:
                    //移除最早的一条购买提示
                    try {
                        // The list may already be empty if addBuying removed the notice first.
                        if (!viewBuying.isEmpty()) {
                            executeCancelBuying(viewBuying.get(0));
                            viewBuying.remove(0);
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    /**
     * 添加主播上架商品/助理帮别人付款消息
     */
    public void addBuying(MqttLiveBase mqttLiveImTitle) {
        try {
            // Keeps one notice at a time: the previous notice starts its fade and its pending
            // timeout is dropped before the new view is added.
            if (!viewBuying.isEmpty()) {
                //存在上一条
                handler.removeMessages(MSG_CANCEL_BUYING);
                executeCancelBuying(viewBuying.get(0));
                viewBuying.remove(0);
            }
            View view = LayoutInflater.from(getContext()).inflate(com.elnovio.BSLiveStreaming.base.R.layout.include_add_buying, null);
            TextView tv_buy_name = view.findViewById(com.elnovio.BSLiveStreaming.base.R.id.tv_buy_name);
            // Type 104 shows the user name followed by the content; type 103 shows only the
            // content.
            if (104 == mqttLiveImTitle.getType()) {
                //帮别人付款
                tv_buy_name.setText(mqttLiveImTitle.getUserName() + mqttLiveImTitle.getContent());
            } else if (103 == mqttLiveImTitle.getType()) {
                //主播上架商品
                tv_buy_name.setText(mqttLiveImTitle.getContent());
            }

            tv_buy_name.setBackgroundResource(com.elnovio.BSLiveStreaming.base.R.drawable.shape_round_buying1);
            layout_buying.addView(view);
            viewBuying.add(view);
            // Slides in from the left across the container's measured width to 0 over 1 s. For
            // example, a width of 600 px starts at -600. If layout_buying has not been measured
            // yet, the width is 0 and the notice simply appears.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -layout_buying.getMeasuredWidth(), 0);
            animator.setDuration(1000);
            animator.start();
            // Three seconds later, MSG_CANCEL_BUYING fades this view, unless another addBuying
            // call removes the message first.
            handler.sendEmptyMessageDelayed(MSG_CANCEL_BUYING, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fades the view's alpha from 1 to 0 over 2 s, then removes it from layout_buying. The removal
     * is skipped once the activity is gone or finishing.
     */
    private void executeCancelBuying(final View view) {
        try {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
            animator.setDuration(2000);
            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    layout_buying.removeView(view);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Clears this handler's pending banner and notice messages, then passes the current list
        // to ImDealUtils.destroy before the base class clears its own handler.
        handler.removeCallbacksAndMessages(null);
        //清空缓存
        ImDealUtils.getInstance().destroy(adapter.getData());
        super.onDestroy();
    }

    @OnClick(2131493938)
    public void onClickNewEnter() {
        scrollToBottom();
    }

    @Override
    public void getLiveUserSuc(Forbidden forbidden) {
        // No popup is shown when the pressed user is the anchor or has the logged-in uid.
        if (forbidden.getIs_anchor() == 1 || forbidden.getUser_id().equals(PersonInfoUtils.getUid()))
            return;
        new XPopup.Builder(getContext()).autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(true)
                .asCustom(new LiveForbiddenUserPop(getContext(), forbidden)).show();
    }


    /**
     * 默认获取im数据
     */
    @Override
    public boolean defaultOpenIm() {
        // Returning true turns on isOpenIMListenner, so both LiveImViewBus subscribers act on
        // events.
        return true;
    }


}
