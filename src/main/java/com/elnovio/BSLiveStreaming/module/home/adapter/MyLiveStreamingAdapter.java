/*
 * Adapter for the user's own live-stream list, where each row is a MyLiveStreamingHolder. That
 * holder does all binding, countdown handling and click registration for the LiveRecordsTypeBean
 * items.
 */
package com.elnovio.BSLiveStreaming.module.home.adapter;

import android.view.ViewGroup;

import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.home.adapter.holder.MyLiveStreamingHolder;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsTypeBean;

/**
 * 我的直播
 */
public class MyLiveStreamingAdapter extends BaseNewAdapter<LiveRecordsTypeBean> {

    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MyLiveStreamingHolder(parent);
    }

}
