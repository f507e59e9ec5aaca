package com.elnovio.BSLiveStreaming.module.live.bus;

import java.util.List;

/**
 * Asks the chat fragment for the messages it shows (STATUS_NOTICE_TAKE) and carries its answer
 * (STATUS_NOTICE_CALLBACK, list of MqttLiveIM).
 */
public class LiveCacheChatBus {

    public static int STATUS_NOTICE_TAKE = 1;
    public static int STATUS_NOTICE_CALLBACK = 2;

    private int status;
    private List list;

    public LiveCacheChatBus(int status) {
        this.status = status;
    }

    public LiveCacheChatBus(int status, List list) {
        this.status = status;
        this.list = list;
    }

    public int getStatus() {
        return status;
    }

    public List getList() {
        return list;
    }
}
