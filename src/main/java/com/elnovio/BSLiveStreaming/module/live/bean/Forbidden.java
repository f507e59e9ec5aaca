package com.elnovio.BSLiveStreaming.module.live.bean;

/**
 * A user of the room as listed for muting (forbidden list, user search, user lookup).
 */
public class Forbidden {

    private String user_id;
    private String nickname;
    private String headimgurl;
    /**
     * 1 when the user is muted.
     */
    private int is_forbidden;
    /**
     * 1 when the user is the anchor of the round.
     */
    private int is_anchor;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getIs_forbidden() {
        return is_forbidden;
    }

    public void setIs_forbidden(int is_forbidden) {
        this.is_forbidden = is_forbidden;
    }

    public int getIs_anchor() {
        return is_anchor;
    }
}
