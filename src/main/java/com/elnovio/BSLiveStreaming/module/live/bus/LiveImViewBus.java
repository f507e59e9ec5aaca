/*
 * Event object describing a change to the chat message view. A status code says what to do (add,
 * remove, add a list, or scroll to the bottom, alone or together with an add or remove), while
 * position and either a single MqttLiveIM or a list carry the data. Each constructor sets only the
 * fields its case needs, so the others keep their defaults: position 0, bean and list null.
 */
package com.elnovio.BSLiveStreaming.module.live.bus;

import com.elnovio.BSLiveStreaming.mqtt.bean.db.MqttLiveIM;

import java.util.List;

public class LiveImViewBus {

    /**
     * A receiver switches on getStatus to decide which of bean, list or position to read.
     */
    public static final int STATUS_ADD = 1;
    public static final int STATUS_REMOVE = 2;
    public static final int STATUS_SCROLL_BOTTOM_ADD = 3;
    public static final int STATUS_SCROLL_BOTTOM_REMOVE = 4;
    public static final int STATUS_ADD_LIST = 5;
    public static final int STATUS_SCROLL_BOTTOM = 6;

    private int position;
    private int status;

    private MqttLiveIM bean;
    private List<MqttLiveIM> list;

    /**
     * Status-only event; position stays 0 and both bean and list stay null.
     */
    public LiveImViewBus(int status) {
        this.status = status;
    }

    public LiveImViewBus(MqttLiveIM bean, int position, int status) {
        this.bean = bean;
        this.position = position;
        this.status = status;
    }

    /**
     * Only the list reference is stored, so later changes the sender makes to that list show
     * through getList.
     */
    public LiveImViewBus(List<MqttLiveIM> list, int position, int status) {
        this.list = list;
        this.position = position;
        this.status = status;
    }

    public LiveImViewBus(int position, int status) {
        this.position = position;
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<MqttLiveIM> getList() {
        return list;
    }

    public void setList(List<MqttLiveIM> list) {
        this.list = list;
    }

    public MqttLiveIM getBean() {
        return bean;
    }

    public void setBean(MqttLiveIM bean) {
        this.bean = bean;
    }
}
