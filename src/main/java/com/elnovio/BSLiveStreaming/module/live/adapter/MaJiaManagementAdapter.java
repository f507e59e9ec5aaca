/*
 * Backs the waistcoat management list. It creates a MaJiaManagementHolder for every row, with no
 * branching on view type.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter;

import android.view.ViewGroup;

import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.live.adapter.holder.MaJiaManagementHolder;

/**
 * 马甲管理
 */

public class MaJiaManagementAdapter extends BaseNewAdapter {
    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MaJiaManagementHolder(parent);
    }
}
