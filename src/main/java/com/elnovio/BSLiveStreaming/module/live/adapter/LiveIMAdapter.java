/*
 * Supplies the live chat list, building a LiveIMHolder for each MqttLiveIM row.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter;

import android.view.ViewGroup;

import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.live.adapter.holder.LiveIMHolder;
import com.elnovio.BSLiveStreaming.mqtt.bean.db.MqttLiveIM;

/**
 * 直播IM
 */

public class LiveIMAdapter extends BaseNewAdapter<MqttLiveIM> {

    public boolean isSourcePop;

    /**
     * viewType is ignored; every row gets the same holder, which is given only the parent.
     */
    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new LiveIMHolder(parent);
    }
}
