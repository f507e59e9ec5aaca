/*
 * Adapter for the winners list. It builds a LotteryResultsHolder for each row and can flip, in one
 * pass, whether each winner's mobile number is shown in full or masked.
 */
package com.elnovio.BSLiveStreaming.module.home.adapter;

import android.view.ViewGroup;

import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.home.adapter.holder.LotteryResultsHolder;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveLuckWinnerDraw;

/**
 * 中奖用户
 */
public class LotteryResultsAdapter extends BaseNewAdapter<LiveLuckWinnerDraw> {

    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new LotteryResultsHolder(parent);
    }

    /**
     * Inverts each item's own showPhone flag rather than setting one shared value, so mixed flags
     * stay mixed. notifyDataSetChanged then rebinds every row so LotteryResultsHolder picks up the
     * new flags; an empty list only triggers the refresh.
     */
    public void setIsShowPhone() {
        for (int i = 0; i < getData().size(); i++) {
            LiveLuckWinnerDraw bean = getData().get(i);
            bean.setShowPhone(!bean.isShowPhone());
        }
        notifyDataSetChanged();
    }
}
