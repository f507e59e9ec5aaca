/*
 * Shows ZoneCode items in a list by extending BaseNewAdapter typed to ZoneCode and supplying the
 * holder that each row uses.
 */
package com.elnovio.BSLiveStreaming.module.login.adapter;

import android.view.ViewGroup;

import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.login.entity.ZoneCode;
import com.elnovio.BSLiveStreaming.module.login.viewholder.ZoneCodeViewHolder;

public class ZoneCodesRecycleViewAdapter extends BaseNewAdapter<ZoneCode> {

    /**
     * viewType is ignored, so every row gets a ZoneCodeViewHolder built against the parent.
     */
    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ZoneCodeViewHolder(parent);
    }

}
