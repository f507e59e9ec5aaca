package com.elnovio.BSLiveStreaming.mqtt;

import android.content.Context;

/**
 * Connection settings of one chat-room connection, filled from the server's chat token.
 */
public class MqttConfig {

    /**
     * Password of the token-mode login.
     */
    public String TOKEN;
    /**
     * For example tcp://host:1883.
     */
    public String serverUri;
    public String clientId;
    public String instanceId;
    public String accessKey;
    public String sendTopic;
    public String receTopic;
    public String roomId;
    public int qosLevel;

    public MqttConfig(Context context) {
    }
}
