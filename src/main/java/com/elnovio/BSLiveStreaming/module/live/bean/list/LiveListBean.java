/*
 * getRecords hands back the held list itself, not a copy, so changes to it change this page.
 */
package com.elnovio.BSLiveStreaming.module.live.bean.list;

import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsTypeBean;

import java.util.List;

/**
 * One page of live rounds.
 */
public class LiveListBean {

    private List<LiveRecordsTypeBean> records;

    public List<LiveRecordsTypeBean> getRecords() {
        return records;
    }
}
