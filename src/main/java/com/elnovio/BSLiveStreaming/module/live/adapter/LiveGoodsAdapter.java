/*
 * Creates goods-list rows for the live room. Each new LiveGoodsHolder receives the adapter's
 * current selection flag and source value.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter;

import android.view.ViewGroup;

import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.live.adapter.holder.LiveGoodsHolder;

/**
 * 直播间商品列表
 */
public class LiveGoodsAdapter extends BaseNewAdapter {

    private boolean isSelet;
    private int source;

    /**
     * These values reach only holders created after they are set. Rows already built keep the
     * values they were given.
     */
    public LiveGoodsAdapter(boolean isSelet, int source) {
        setSelet(isSelet);
        setSource(source);
    }

    public void setSelet(boolean selet) {
        isSelet = selet;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new LiveGoodsHolder(parent, isSelet, source);
    }
}
