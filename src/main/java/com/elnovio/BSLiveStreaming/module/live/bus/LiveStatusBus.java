/*
 * Player status event. status holds either a negative code for error, pause or network recovery
 * states, or one of the positive progress and loading codes. progress and durationTotal belong
 * with a progress event and liveErrorStatus with an error event. Each constructor fills one case
 * and leaves the other int fields at 0.
 */
package com.elnovio.BSLiveStreaming.module.live.bus;

public class LiveStatusBus {

    /**
     * Error, pause and recovery codes are all negative and the progress and loading codes are
     * positive, so one int field can hold either kind without a clash.
     */
    public static final int STATUS_ERROR_NET = -2301;
    public static final int STATUS_ERROR = -2305;
    public static final int STATUS_ALL_ERROR = -5000;


    public static final int STATUS_PAUSE = -3000;

    public static final int STATUS_RECOVERY_NET = -4000;

    public static final int STATUS_PROGRESS = 2005;

    /**
     * Load begin is 2007 and load end is 2004, so the numbers do not follow the order of the
     * events; compare by constant, not by range.
     */
    public static final int STATUS_LOAD_BEGIN = 2007;
    public static final int STATUS_LOAD_END = 2004;

    private int status;//STATUS_

    private int progress;

    private int durationTotal;

    /**
     * Stays 0 unless set through the two-argument constructor or the setter.
     */
    private int liveErrorStatus;

    public LiveStatusBus(int status) {
        this.status = status;
    }

    public LiveStatusBus(int status, int liveErrorStatus) {
        this.status = status;
        this.liveErrorStatus = liveErrorStatus;
    }

    /**
     * Both values are stored as passed, with no unit conversion or range check, so their units are
     * whatever the sender used.
     */
    public LiveStatusBus(int status, int progress, int durationTotal) {
        this.status = status;
        this.progress = progress;
        this.durationTotal = durationTotal;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDurationTotal() {
        return durationTotal;
    }

    public void setDurationTotal(int durationTotal) {
        this.durationTotal = durationTotal;
    }

    public int getLiveErrorStatus() {
        return liveErrorStatus;
    }

    public void setLiveErrorStatus(int liveErrorStatus) {
        this.liveErrorStatus = liveErrorStatus;
    }
}
