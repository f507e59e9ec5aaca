package com.elnovio.BSLiveStreaming.module.live.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elnovio.BSLiveStreaming.module.live.adapter.LiveLuckDrawAdapter;

import java.util.List;

/**
 * The result of one lucky draw: the anchor, the round, the prize and the winners.
 */
public class LuckDrawEnd2 {

    private String id;
    private String headimgurl;
    private String nickname;
    private String liveTitle;
    private String prize;
    private List<WinnerListBean> winnerList;

    public String getId() {
        return id;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getPrize() {
        return prize;
    }

    public List<WinnerListBean> getWinnerList() {
        return winnerList;
    }

    public static class WinnerListBean implements MultiItemEntity {

        private String nickName;
        private String mobile;
        /**
         * Local: whether getMobile returns the full number.
         */
        private transient boolean showMobile;

        @Override
        public int getItemType() {
            return LiveLuckDrawAdapter.TYPE_DATA;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * The number as shown: in full when showMobile is set, otherwise with the 4 digits after
         * the first 3 masked ("13812345678" gives "138****5678").
         */
        public String getMobile() {
            if (showMobile || mobile == null || mobile.length() < 7) {
                return mobile;
            }
            return mobile.substring(0, 3) + "****" + mobile.substring(7);
        }

        public void setShowMobile(boolean showMobile) {
            this.showMobile = showMobile;
        }
    }
}
