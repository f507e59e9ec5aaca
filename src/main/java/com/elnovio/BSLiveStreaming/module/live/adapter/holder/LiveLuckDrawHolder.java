/*
 * Shows one luck draw record: the prize with its actual winner count, the slogan, the creation
 * time, and two action buttons that show only when there were winners.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.base.util.DataUtil;
import com.elnovio.BSLiveStreaming.module.live.bean.LuckDrawListBean;

public class LiveLuckDrawHolder extends BaseNewViewHolder<LuckDrawListBean.RecordsBean> {

    @BindView(R.id.tv_prize)
    TextView tv_prize;
    @BindView(R.id.tv_slogan)
    TextView tv_slogan;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_show)
    TextView tv_show;

    public LiveLuckDrawHolder(ViewGroup parent) {
        super(parent, R.layout.item_luck_draw);
    }

    @Override
    public void initView() {
        super.initView();

        // Only tv_show and tv_result are registered as click targets; the rest of the row has no
        // click registration here.
        addOnClickListener(R.id.tv_show);
        addOnClickListener(R.id.tv_result);
    }

    @Override
    protected void convert(LuckDrawListBean.RecordsBean item, int position) {
        // The winner count is turned into a string before formatting, so the resource pattern
        // receives two string arguments.
        tv_prize.setText(String.format(context.getResources().getString(R.string.live_luck_draw_prize),
                item.getPrize(), item.getActualWinNum() + ""));

        tv_slogan.setText(String.format(context.getResources().getString(R.string.live_luck_dra_slogan),
                item.getSlogan()));

        tv_time.setText(DataUtil.getTimeStr(item.getCreatedAt(), "yyyy.MM.dd HH:mm:ss"));

        // A count of 0 or below hides both buttons; for example, 3 winners shows them.
        if (item.getActualWinNum() > 0) {
            tv_show.setVisibility(View.VISIBLE);
            tv_result.setVisibility(View.VISIBLE);
        } else {
            tv_show.setVisibility(View.GONE);
            tv_result.setVisibility(View.GONE);
        }

        // The background is set from isEnabled even when the button is hidden.
        tv_show.setBackgroundResource(item.isEnabled() ? R.drawable.bg_round_live_star : R.drawable.bg_round_gray);
    }
}
