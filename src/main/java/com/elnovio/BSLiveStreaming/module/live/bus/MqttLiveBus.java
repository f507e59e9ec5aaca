package com.elnovio.BSLiveStreaming.module.live.bus;

import com.elnovio.BSLiveStreaming.mqtt.bean.MqttLiveBase;

/**
 * A live-room MQTT message passed on by type. bean may be null for locally made events.
 */
public class MqttLiveBus {

    private int type;
    private MqttLiveBase bean;

    public MqttLiveBus(int type, MqttLiveBase bean) {
        this.type = type;
        this.bean = bean;
    }

    public int getType() {
        return type;
    }

    public MqttLiveBase getBean() {
        return bean;
    }
}
