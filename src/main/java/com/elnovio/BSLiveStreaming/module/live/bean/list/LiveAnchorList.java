package com.elnovio.BSLiveStreaming.module.live.bean.list;

import com.elnovio.BSLiveStreaming.module.live.bean.LiveAnchor;

import java.util.List;

/**
 * One page of followed anchors.
 */
public class LiveAnchorList {

    private List<LiveAnchor> records;

    public List<LiveAnchor> getRecords() {
        return records;
    }
}
