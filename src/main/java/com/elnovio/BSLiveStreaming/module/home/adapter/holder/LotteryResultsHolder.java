/*
 * Binds one winner row: the nickname, and the mobile number either in full or masked, depending on
 * the per-item flag that LotteryResultsAdapter toggles.
 */
package com.elnovio.BSLiveStreaming.module.home.adapter.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveLuckWinnerDraw;

/**
 * 中奖用户
 */

public class LotteryResultsHolder extends BaseNewViewHolder<LiveLuckWinnerDraw> {
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    public boolean isShowPhone;

    public LotteryResultsHolder(ViewGroup parent) {
        super(parent, R.layout.item_lottery_results);
    }

    @Override
    protected void convert(LiveLuckWinnerDraw bean, int position) {
        tvName.setText(bean.getNickname());
        if (bean.isShowPhone()) {
            tvPhone.setText(bean.getMobile());
        } else {
            // Keeps the first three characters and everything from index 7 on, replacing the four
            // between; "12345678901" becomes "123****8901". The mobile must be non-null and at
            // least 7 characters long.
            String phone = bean.getMobile().substring(0, 3) + "****" + bean.getMobile().substring(7, bean.getMobile().length());
            tvPhone.setText(phone);
        }
    }
}
