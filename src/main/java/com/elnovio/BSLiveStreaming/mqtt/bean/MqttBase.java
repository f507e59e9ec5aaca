package com.elnovio.BSLiveStreaming.mqtt.bean;

import java.io.Serializable;

/**
 * Common type of every message handed out by MqttUtil. Serializable because lists of chat rows
 * are deep-copied through Java serialization.
 */
public class MqttBase implements Serializable {
}
