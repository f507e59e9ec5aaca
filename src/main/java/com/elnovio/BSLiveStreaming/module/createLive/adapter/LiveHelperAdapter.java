/*
 * Adapter for a list of PersonInfo entries; every row is created as a LiveHelperVH, which does the
 * row binding and registers the action-button click.
 */
package com.elnovio.BSLiveStreaming.module.createLive.adapter;

import android.view.ViewGroup;

import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.module.createLive.adapter.viewHolder.LiveHelperVH;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;

public class LiveHelperAdapter extends BaseNewAdapter<PersonInfo> {

    @Override
    public LiveHelperVH onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new LiveHelperVH(parent);
    }

}
