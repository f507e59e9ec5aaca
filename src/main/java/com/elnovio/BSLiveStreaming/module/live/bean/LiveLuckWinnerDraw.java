package com.elnovio.BSLiveStreaming.module.live.bean;

import java.util.List;

/**
 * The winners of one lucky draw. The same class is the draw (anchor, round, prize, winnerList)
 * and a winner row (nickname, mobile).
 */
public class LiveLuckWinnerDraw {

    private String headimgurl;
    private String nickname;
    private String liveTitle;
    /**
     * Draw time in milliseconds, as text.
     */
    private String createdAt;
    private String prize;
    private List<LiveLuckWinnerDraw> winnerList;
    private String mobile;
    /**
     * Local: whether the row shows the full number.
     */
    private transient boolean showPhone;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getPrize() {
        return prize;
    }

    public List<LiveLuckWinnerDraw> getWinnerList() {
        return winnerList;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isShowPhone() {
        return showPhone;
    }

    public void setShowPhone(boolean showPhone) {
        this.showPhone = showPhone;
    }
}
