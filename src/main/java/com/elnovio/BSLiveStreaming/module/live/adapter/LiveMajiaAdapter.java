/*
 * Lists waistcoat choices and keeps exactly one marked as selected. setChoose clears every item's
 * flag, sets it on the given item and redraws the whole list.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter;

import android.view.ViewGroup;

import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.live.adapter.holder.LiveMajiaHolder;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveWaistcoat;

/**
 * 马甲选择
 */
public class LiveMajiaAdapter extends BaseNewAdapter {
    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new LiveMajiaHolder(parent);
    }

    /**
     * Every item must be a LiveWaistcoat, or the cast fails. The given item is marked even if it
     * is not in the list, so with an empty list only that object changes.
     */
    public void setChoose(LiveWaistcoat waistcoat) {
        for (int i = 0; i < getData().size(); i++) {
            LiveWaistcoat part = (LiveWaistcoat) getData().get(i);
            part.setSelect(false);
        }
        waistcoat.setSelect(true);
        notifyDataSetChanged();
    }
}
