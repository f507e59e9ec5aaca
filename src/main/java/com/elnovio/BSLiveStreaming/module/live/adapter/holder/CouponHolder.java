/*
 * Renders one coupon row and runs a 60-second send cooldown on its button. convert fills the
 * texts, reapplies the holder's rule-panel state and calls startCountDown. startCountDown works
 * out the seconds left from the coupon's send_time and passes them to the handler. The handler
 * ticks once a second until the count runs out, then restores the sendable look. onViewRecycled
 * drops pending ticks.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter.holder;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.base.widget.ExpandableLinearLayout;
import com.elnovio.BSLiveStreaming.module.live.bean.Coupon;

import java.text.DecimalFormat;

/**
 * 优惠券
 */
public class CouponHolder extends BaseNewViewHolder<Coupon> {
    /**
     * Shows at most two decimals and drops trailing zeros: 10.0 prints as 10 and 12.50 as 12.5.
     */
    DecimalFormat df = new DecimalFormat("#.##");
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.standard_price)
    TextView standard_price;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_use_days)
    TextView tv_use_days;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_explain)
    TextView tv_explain;
    @BindView(R.id.tv_explain_sign)
    public View tv_explain_sign;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.expandable)
    public ExpandableLinearLayout expandableLinearLayout;
    /**
     * This state belongs to the holder, not the coupon, so a reused holder applies it to whichever
     * coupon it binds next.
     */
    public boolean isExpand;
    private int totalTime = 60;
    /**
     * False while a countdown tick runs; showSendable sets it back to true.
     */
    public boolean isSend = true;

    public CouponHolder(ViewGroup parent) {
        super(parent, R.layout.item_coupon);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(R.id.tv_send);
        addOnClickListener(R.id.layout_explain);
    }

    @Override
    protected void convert(Coupon coupon, int position) {
        tv_price.setText(df.format(coupon.getPrice()));
        standard_price.setText(String.format(context.getResources().getString(R.string.coupon_standard_price), df.format(coupon.getStandard_price())));
        tv_name.setText(coupon.getName());
        tv_use_days.setText(String.format(context.getResources().getString(R.string.coupon_use_days), coupon.getUse_days()));
        tv_rule.setText(coupon.getRule());
        // A rebind restores the stored state directly rather than toggling it. The panel is
        // changed only when the coupon has rule text, but the arrow always follows isExpand.
        if (isExpand) {
            if (!TextUtils.isEmpty(coupon.getRule())) {
                expandableLinearLayout.expand(false);
            }
            tv_explain_sign.setRotation(180);
        } else {
            if (!TextUtils.isEmpty(coupon.getRule())) {
                expandableLinearLayout.collapse(false);
            }
            tv_explain_sign.setRotation(0);
        }
        startCountDown(coupon);
    }

    /**
     * 启动倒计时
     */
    public void startCountDown(Coupon coupon) {
        String send_time = coupon.getSend_time();
        // Clears a countdown left over from an earlier bind of this holder and resets the button
        // look before deciding whether a new countdown starts.
        handler.removeCallbacksAndMessages(null);
        showSendable();
        if (TextUtils.isEmpty(send_time)) return;
        int i;
        try {
            // send_time holds milliseconds as text and is converted to seconds here. Unparsable
            // text counts as 0.
            i = (int) (Long.parseLong(send_time) / 1000);
        } catch (Exception e) {
            i = 0;
        }
        int timeSize;
        // A zero value starts the full cooldown and writes the current time back into the coupon.
        // A later rebind of the same coupon then resumes the countdown instead of restarting it.
        if (i == 0) {
            timeSize = totalTime;
            coupon.setSend_time(System.currentTimeMillis() + "");
        } else {
            // Example: if send_time is 20 seconds old, timeSize is 60 - 20 = 40. At 75 seconds old
            // it is -15, and the early return applies.
            int currentTimeInt = (int) (System.currentTimeMillis() / 1000);
            timeSize = totalTime - (currentTimeInt - i);
        }
        // The cooldown has already passed, so the send button keeps its sendable look.
        if (timeSize <= 0) return;
        Message message = new Message();
        message.obj = timeSize;
        handler.sendMessage(message);
        tv_send.setTextColor(context.getResources().getColor(R.color.white));
        tv_send.setBackgroundResource(R.drawable.bg_round_gray2);
    }

    public void toggle(Coupon coupon) {
        isExpand = !isExpand;
        if (!TextUtils.isEmpty(coupon.getRule())) {
            expandableLinearLayout.toggle();
        }
        if (isExpand) {
            tv_explain_sign.setRotation(180);
        } else {
            tv_explain_sign.setRotation(0);
        }
    }

    /**
     * Each message carries the seconds left. The label shows one less, and while that value is 0
     * or more the next value is posted one second later. Example: 1 shows 0 and posts 0; then 0
     * stops posting, and showSendable replaces the label.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops ticking once the hosting activity is finishing.
            if (context instanceof Activity) {
                if (context == null || ((Activity) context).isFinishing()) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
            }
            int size = (int) msg.obj;
            tv_send.setText(String.format(context.getResources().getString(R.string.coupon_count_down), size - 1));
            if (size - 1 >= 0) {
                isSend = false;
                Message message = new Message();
                message.obj = size - 1;
                handler.sendMessageDelayed(message, 1000);
            } else {
                showSendable();
            }
        }
    };

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    private void showSendable() {
        isSend = true;
        tv_send.setText("发放给观众");
        tv_send.setTextColor(context.getResources().getColor(R.color.white));
        tv_send.setBackgroundResource(R.drawable.bg_round_pink);
    }
}
