package com.elnovio.BSLiveStreaming.module.live.bean;

import java.io.Serializable;

/**
 * The anchor of a round (LiveRecordsBean.live_anchor_user_v_o). Serializable because
 * LiveRecordsBean travels as an Intent extra.
 */
public class AnchorUserInfo implements Serializable {

    private String nickname;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
