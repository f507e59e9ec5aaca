package com.elnovio.BSLiveStreaming.module.live.bean;

import java.util.List;

/**
 * The lucky draws of a round for its report. The same class is the page (records) and its row.
 */
public class LiveLuckDraw {

    private List<LiveLuckDraw> records;
    private String id;
    private String prize;
    private String slogan;
    private int actualWinNum;
    /**
     * Creation time in milliseconds, as text.
     */
    private String createdAt;

    public List<LiveLuckDraw> getRecords() {
        return records;
    }

    public String getId() {
        return id;
    }

    public String getPrize() {
        return prize;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getActualWinNum() {
        return actualWinNum;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
