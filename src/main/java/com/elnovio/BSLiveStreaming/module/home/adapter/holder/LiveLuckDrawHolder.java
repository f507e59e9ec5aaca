/*
 * Binds one winning record to its row: the prize and winner count in the title, the slogan, a
 * formatted creation time, and a details link that appears only when someone actually won. Taps on
 * that link reach the adapter's click handling through the id registered in initView.
 */
package com.elnovio.BSLiveStreaming.module.home.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.base.util.DataUtil;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveLuckDraw;

public class LiveLuckDrawHolder extends BaseNewViewHolder<LiveLuckDraw> {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_slogan)
    TextView tvSlogan;
    @BindView(R2.id.tv_cread_at)
    TextView tvCreadAt;
    @BindView(R2.id.tv_details)
    TextView tvDetails;

    public LiveLuckDrawHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_luck_draw);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(R.id.tv_details);
    }

    @Override
    protected void convert(LiveLuckDraw bean, int position) {
        tvTitle.setText(context.getString(R.string.live_actual_win_num, bean.getPrize(), bean.getActualWinNum()));

        tvSlogan.setText(context.getString(R.string.live_slogan, bean.getSlogan()));

        // createdAt arrives as a numeric string, which is parsed and divided by 1000 before
        // formatting; for example "1500000" gives 1500. A non-numeric value makes Long.valueOf
        // throw.
        tvCreadAt.setText(DataUtil.getSimpleTime(Long.valueOf(bean.getCreatedAt()) / 1000));

        // With zero winners there is nothing to list, so the details link is removed from the
        // layout rather than just hidden.
        if (bean.getActualWinNum() > 0) {
            tvDetails.setVisibility(View.VISIBLE);
        } else {
            tvDetails.setVisibility(View.GONE);
        }
    }
}
