package com.elnovio.BSLiveStreaming.mqtt.bean.db;

/**
 * A live room whose chat messages are stored (greenDAO entity, table LIVE_ID_DB keyed by
 * liveId, so storing the same room again replaces its row).
 */
public class LiveIdDB {

    private String liveId;

    public LiveIdDB(String liveId) {
        this.liveId = liveId;
    }

    public LiveIdDB() {
    }

    public String getLiveId() {
        return this.liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
