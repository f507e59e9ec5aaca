/*
 * Holds one received live-stream chat message: its raw JSON, receive time, live ID, user_id and a
 * tag. It also derives a display label and colour for the sender from the type and user level
 * inherited from MqttLiveBase. Both status methods use the same precedence, where type 102
 * overrides any user level.
 */
package com.elnovio.BSLiveStreaming.mqtt.bean.db;

import android.graphics.Color;
import android.support.annotation.ColorInt;

import com.elnovio.BSLiveStreaming.mqtt.bean.MqttLiveBase;

/**
 * 在线直播，IM消息
 */
public class  MqttLiveIM  extends MqttLiveBase {
    /**
     * Boxed Long, so unlike receivetTime it may be null.
     */
    private Long   id;

    /**
     * 接收的时间
     */
    private long receivetTime;
    /**
     * 直播ID
     */
    private String liveId;

    private String user_id;
    /**
     * 原始JSON
     */
    private String strJson;

    private String tag;

    public MqttLiveIM(Long id, long receivetTime, String liveId, String user_id,
                      String strJson, String tag) {
        this.id = id;
        this.receivetTime = receivetTime;
        this.liveId = liveId;
        this.user_id = user_id;
        this.strJson = strJson;
        this.tag = tag;
    }

    public MqttLiveIM() {
    }

    /**
     * Type 102 returns the assistant label whatever the level; otherwise only levels 1, 3 and 4
     * have labels, so level 2 or any unknown level yields an empty string.
     */
    public String getStatusName() {
        if (getType() == 102) {
            return "助理";
        }
        switch (getUserLevel()) {
            case 1:
                return "萌新";
            case 3:
                return "已剁手";
            case 4:
                return "剁手大户";
            default:
                return "";
        }
    }

    /**
     * Unlike getStatusName, levels 1, 2 and any unknown level share the default colour, so a
     * sender with no label still gets one. The eight-digit hex strings are ARGB and are parsed on
     * every call.
     */
    @ColorInt
    public int getStatusColor() {
        int codeColor;
        if (getType() == 102) {
            codeColor = Color.parseColor("#FFCF152F");
        } else {
            switch (getUserLevel()) {
                case 3:
                    codeColor = Color.parseColor("#ffff7f00");
                    break;
                case 4:
                    codeColor = Color.parseColor("#FFAB48F6");
                    break;
                default:
                    codeColor = Color.parseColor("#ff53cfa7");
                    break;
            }
        }
        return codeColor;
    }
    public long getReceivetTime() {
        return this.receivetTime;
    }
    public void setReceivetTime(long receivetTime) {
        this.receivetTime = receivetTime;
    }
    public String getLiveId() {
        return this.liveId;
    }
    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
    public String getStrJson() {
        return this.strJson;
    }
    public void setStrJson(String strJson) {
        this.strJson = strJson;
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getTag() {
        return this.tag;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
