/*
 * Placeholder row inflated from `item_my_empty` that binds no data. It can tint its background
 * with a color resource, applied when `initView` runs during `setAdapter`.
 */
package com.elnovio.BSLiveStreaming.base.base.adapter;

import android.support.annotation.ColorRes;
import android.view.ViewGroup;

import com.elnovio.BSLiveStreaming.base.R;

public class EmptyHolder extends BaseNewViewHolder {

    /**
     * 0 means no color was given, which is what the one-argument constructor leaves.
     */
    @ColorRes
    int bgColor;

    public EmptyHolder(ViewGroup parent) {
        super(parent, R.layout.item_my_empty);
    }

    public EmptyHolder(ViewGroup parent, @ColorRes int bgColor) {
        super(parent, R.layout.item_my_empty);
        this.bgColor = bgColor;
    }

    @Override
    public void initView() {
        super.initView();
        // Skipped for 0, the default when no color was given.
        if (bgColor != 0) {
            itemView.setBackgroundColor(context.getResources().getColor(bgColor));
        }
    }

    @Override
    protected void convert(Object o, int position) {

    }
}
