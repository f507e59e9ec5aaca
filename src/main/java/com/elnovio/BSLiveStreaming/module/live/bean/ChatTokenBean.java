package com.elnovio.BSLiveStreaming.module.live.bean;

/**
 * Chat room access from chat-room-token/apply: the MQTT broker address, the credentials and the
 * topics of the room.
 */
public class ChatTokenBean {

    private String token;
    private String clientProtocol;
    private String endPoint;
    private String clientProtocolPort;
    private String groupId;
    private String instanceId;
    private String accessKey;
    private String sendTopic;
    private String receTopic;
    private int qosLevel;
    /**
     * Not sent by the server: stamped with the round the token was asked for.
     */
    private String roundId;

    public String getToken() {
        return token;
    }

    public String getClientProtocol() {
        return clientProtocol;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getClientProtocolPort() {
        return clientProtocolPort;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getSendTopic() {
        return sendTopic;
    }

    public String getReceTopic() {
        return receTopic;
    }

    public int getQosLevel() {
        return qosLevel;
    }

    public String getRoundId() {
        return roundId;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }
}
