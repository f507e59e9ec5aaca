/*
 * Placeholder row for an empty luck draw list: it only inflates its layout, and convert leaves the
 * view unchanged for any item.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter.holder;

import android.view.ViewGroup;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;

public class LiveLuckDrawEmptyHolder extends BaseNewViewHolder {

    public LiveLuckDrawEmptyHolder(ViewGroup parent) {
        super(parent, R.layout.item_luck_draw_empty);
    }

    @Override
    protected void convert(Object item, int position) {

    }
}
