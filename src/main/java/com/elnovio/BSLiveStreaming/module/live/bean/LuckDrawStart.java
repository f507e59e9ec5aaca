package com.elnovio.BSLiveStreaming.module.live.bean;

import java.io.Serializable;

/**
 * A running lucky draw: LiveRecordsBean.luck_draw_info_v_o on entry, or the content of IM 113
 * (the JSON of a LuckDrawListBean.RecordsBean). Serializable because LiveRecordsBean travels as an
 * Intent extra.
 */
public class LuckDrawStart implements Serializable {

    private String id;
    /**
     * "0" means no draw is running.
     */
    private String status;
    private String prize;
    private String slogan;
    /**
     * Countdown seconds before the draw shows; 0 or less means the default.
     */
    private int delayTime;
    /**
     * Seconds the draw stays open; 0 or less means the default.
     */
    private int keepTime;
    /**
     * Set locally when the draw was already running on entry.
     */
    private boolean buffer;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getPrize() {
        return prize;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public boolean isBuffer() {
        return buffer;
    }

    public void setBuffer(boolean buffer) {
        this.buffer = buffer;
    }
}
