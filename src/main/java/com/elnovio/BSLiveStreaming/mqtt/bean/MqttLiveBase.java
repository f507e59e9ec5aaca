package com.elnovio.BSLiveStreaming.mqtt.bean;

import com.google.gson.Gson;

/**
 * One live-room message as it travels over MQTT (Gson JSON of these fields).
 */
public class MqttLiveBase extends MqttBase {

    private long time;
    private String userId;
    private String userName;
    private int type;
    private int actionType;
    private String content;
    private String roomId;
    private int userLevel;
    private String messageId;
    /**
     * 2 is delivered as a high-priority message, any other value as a low one.
     */
    private int priority;
    /**
     * The raw JSON text of the message. Transient, so it is not nested into the JSON of copies.
     */
    private transient String json;

    public MqttLiveBase() {
    }

    /**
     * Copies src into a new cls instance through a Gson round trip.
     */
    public static <T> T toBean(MqttLiveBase src, Class<T> cls) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(src), cls);
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * Copies of one message (say the shown row and the one read back from the database) are equal:
     * the same messageId. Messages without one are equal only to themselves.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || messageId != null && o instanceof MqttLiveBase
                && messageId.equals(((MqttLiveBase) o).messageId);
    }

    @Override
    public int hashCode() {
        return messageId != null ? messageId.hashCode() : System.identityHashCode(this);
    }
}
