/*
 * Adapter for the winning-record list. Its only override makes every row a LiveLuckDrawHolder,
 * leaving data storage and click dispatch to BaseNewAdapter.
 */
package com.elnovio.BSLiveStreaming.module.home.adapter;

import android.view.ViewGroup;

import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.home.adapter.holder.LiveLuckDrawHolder;

/**
 * 中奖纪录
 */
public class LiveLuckDrawAdapter extends BaseNewAdapter {

    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new LiveLuckDrawHolder(parent);
    }
}
