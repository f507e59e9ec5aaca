package com.elnovio.BSLiveStreaming.module.live.bean.list;

/**
 * One page of followed anchors.
 */
public class LiveAnchorList {
}
