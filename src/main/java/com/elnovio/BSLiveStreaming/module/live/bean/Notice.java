package com.elnovio.BSLiveStreaming.module.live.bean;

/**
 * The announcement of a round.
 */
public class Notice {

    private String notice;

    public String getNotice() {
        return notice;
    }
}
