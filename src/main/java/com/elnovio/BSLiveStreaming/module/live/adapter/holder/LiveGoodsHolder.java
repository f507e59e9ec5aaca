/*
 * Binds one product row of a live goods list, either in a manage mode with bubble and
 * swipe-to-delete or in a picker mode (isSelet) with an add button. convert styles the bubble from
 * is_bubble, loads the picture and price, then applies visibility rules in order (mode, then
 * source, then invalid status), so later rules override earlier ones. It finishes by prefixing a
 * platform icon to the title and setting swipe. initView must run first, since it creates the
 * price formatter.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter.holder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.utils.CenteredImageSpan;
import com.bumptech.glide.Glide;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.DecimalFormat;

public class LiveGoodsHolder extends BaseNewViewHolder<LiveGoods> {

    DecimalFormat df;
    public boolean isSelet;

    /**
     * When 1, the coupon and bubble buttons are hidden and the divider image is made transparent.
     */
    public int source;

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_no_goods)
    ImageView iv_no_goods;
    @BindView(R.id.v_line)
    ImageView v_line;
    @BindView(R.id.tv_coupon)
    View tv_coupon;
    @BindView(R.id.tv_bubble)
    TextView tv_bubble;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.tv_invalid)
    TextView tv_invalid;
    @BindView(R.id.swipe)
    SwipeMenuLayout swipeMenuLayout;

    public LiveGoodsHolder(ViewGroup parent, boolean isSelet, int source) {
        super(parent, R.layout.item_base_goods);
        this.isSelet = isSelet;
        this.source = source;
    }


    @Override
    public void initView() {
        super.initView();
        df = new DecimalFormat("0.00");

        // tv_delete is registered by id only; it has no field here.
        addOnClickListener(R.id.tv_coupon);
        addOnClickListener(R.id.tv_bubble);
        addOnClickListener(R.id.tv_delete);
        addOnClickListener(R.id.layout_content);
    }

    @Override
    protected void convert(LiveGoods item, int position) {
        //显示捕捉框
        tv_bubble.setBackgroundResource(item.getIs_bubble().equals("1") ? R.drawable.bg_round_live_star : R.drawable.bg_round_transparent);
        // "1" picks the highlighted background, cancel label and white text; other values pick the
        // transparent background, current label and normal text. getIs_bubble must be non-null,
        // since equals is called on it.
        tv_bubble.setText(item.getIs_bubble().equals("1") ? R.string.live_cancel_bubble : R.string.live_cur_bubble);
        tv_bubble.setTextColor(item.getIs_bubble().equals("1") ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_text_normal));
        Glide.with(image.getContext())
                .load(item.getPic())
                .into(image);
        tv_name.setText(item.getTitle());
        // Two decimals: a vip price of 12.5 prints as 12.50.
        tv_price.setText(df.format(item.getVip_price()));
        // The divider is hidden only on the last row, measured against the adapter's current data
        // size.
        v_line.setVisibility(position == getAdapter().getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);
        tv_coupon.setVisibility(isSelet ? View.GONE : View.VISIBLE);

        tv_bubble.setVisibility(isSelet ? View.GONE : View.VISIBLE);
        tv_coupon.setVisibility(View.GONE);
        // In picker mode, coupon and bubble hide and the select button shows; otherwise the coupon
        // shows only at position 0 and the bubble shows.
        if (isSelet) {
            tv_coupon.setVisibility(View.GONE);
            tv_bubble.setVisibility(View.GONE);

            tv_select.setVisibility(View.VISIBLE);
            //已选择设置为不可选择
            if (item.getIs_select().equals("1")) {
                tv_select.setBackgroundResource(R.drawable.bg_round_gray2);
                tv_select.setText("已选择");
            } else {
                tv_select.setBackgroundResource(R.drawable.bg_round_live_end);
                tv_select.setText("添加");
            }
        } else {
            if (position == 0) {
                tv_coupon.setVisibility(View.VISIBLE);
            }
            tv_bubble.setVisibility(View.VISIBLE);
            tv_select.setVisibility(View.GONE);
        }

        if (source == 1) {
            tv_coupon.setVisibility(View.GONE);
            tv_bubble.setVisibility(View.GONE);

            v_line.setImageResource(R.color.transparent);
        }

        // Status 0 marks the product invalid: the label is shown, all action buttons are hidden
        // and the name is grayed, overriding the mode and source rules above.
        if (item.getStatus() == 0) {
            tv_invalid.setVisibility(View.VISIBLE);
            tv_bubble.setVisibility(View.GONE);
            tv_select.setVisibility(View.GONE);
            tv_coupon.setVisibility(View.GONE);
            tv_name.setTextColor(Color.parseColor("#999799"));
        } else {
            tv_name.setTextColor(Color.parseColor("#000000"));
            tv_invalid.setVisibility(View.GONE);
        }

        // The leading non-breaking space is a placeholder that the image span at 0..1 replaces
        // with the platform icon; this spanned text replaces the plain title set earlier.
        SpannableString spanString = new SpannableString("\u00a0 " + item.getTitle());
        // Unknown platforms fall back to the JD icon; BIXUAN uses the package icon when goods_type
        // is 2.
        int index = R.mipmap.ico_jd;
        if ("BIXUAN".equals(item.getPlatform())) {
            index = item.getGoods_type() == 2 ? R.mipmap.ico_package : R.mipmap.ico_bix;
        } else if ("PDD".equals(item.getPlatform())) {
            index = R.mipmap.ico_pdd;
        } else if ("JD".equals(item.getPlatform())) {
            index = R.mipmap.ico_jd;
        }

        CenteredImageSpan span = new CenteredImageSpan(context, index);
        spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_name.setText(spanString);

        if(item.getIs_bubble().equals("1")) {//正在捕捉的商品不可侧滑删除
            swipeMenuLayout.setSwipeEnable(false);
        } else {
            if(isSelet) {//进行商品选择时
                if("BIXUAN".equals(item.getPlatform())
                        || item.getIs_select().equals("1")) {//碧选商品/已选择商品不可左滑删除
                    swipeMenuLayout.setSwipeEnable(false);
                } else {
                    swipeMenuLayout.setSwipeEnable(true);
                }
            } else {
                swipeMenuLayout.setSwipeEnable(true);
            }
        }
    }
}
