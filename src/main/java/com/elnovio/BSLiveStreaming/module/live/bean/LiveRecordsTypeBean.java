/*
 * Adds a refresh flag to a live record and uses its live status as the list item type, so each
 * status code picks its own row layout.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LiveRecordsTypeBean extends LiveRecordsBean implements MultiItemEntity {


    private boolean isRefresh;


    @Override
    public int getItemType() {
        return getLive_status();
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
