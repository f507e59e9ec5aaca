/*
 * Message object that reports the outcome of a database operation on MqttLiveIM records: which
 * operation ran (status), whether it succeeded, and optionally the resulting records.
 */
package com.elnovio.BSLiveStreaming.module.live.bus;

import com.elnovio.BSLiveStreaming.mqtt.bean.db.MqttLiveIM;

import java.util.List;

public class LiveDBBus {

    /**
     * These operation codes are public and not final, so they hold 1, 2 and 3 only until some code
     * assigns them.
     */
    public static int STATUS_INSERT = 1;
    public static int STATUS_QUERY = 2;
    public static int STATUS_QUERY_USER = 3;

    public int status;

    public boolean isSuccess;

    private List<MqttLiveIM> list;

    /**
     * With this constructor list stays null, so readers of getList must handle null.
     */
    public LiveDBBus(int status, boolean isSuccess) {
        this.status = status;
        this.isSuccess = isSuccess;
    }

    public LiveDBBus(int status, boolean isSuccess, List<MqttLiveIM> list) {
        this.status = status;
        this.isSuccess = isSuccess;
        this.list = list;
    }

    public List<MqttLiveIM> getList() {
        return list;
    }

    public void setList(List<MqttLiveIM> list) {
        this.list = list;
    }
}
