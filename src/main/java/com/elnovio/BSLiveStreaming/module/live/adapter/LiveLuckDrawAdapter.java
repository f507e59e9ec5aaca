/*
 * Builds lucky-draw rows by view type. TYPE_DATA yields a result row; any other type, TYPE_EMPTY
 * included, yields the empty-state row.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter;

import android.view.ViewGroup;

import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewMultiAdapter;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.live.adapter.holder.LiveLuckDrawEmptyHolder;
import com.elnovio.BSLiveStreaming.module.live.adapter.holder.LiveLuckDrawResultHolder;

/**
 * 抽奖
 */
public class LiveLuckDrawAdapter extends BaseNewMultiAdapter {
    public final static int TYPE_EMPTY = 1;
    public final static int TYPE_DATA = 2;

    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        // Because of the default branch, an unlisted type such as 3 still gets the empty holder
        // instead of no holder at all.
        switch (viewType) {
            case TYPE_DATA:
                return new LiveLuckDrawResultHolder(parent);
            default:
                return new LiveLuckDrawEmptyHolder(parent);
        }
    }
}
