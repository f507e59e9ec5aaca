package com.elnovio.BSLiveStreaming.module.live.bean;

import java.util.List;

/**
 * One page of the lucky draws of a round.
 */
public class LuckDrawListBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One lucky draw. createLuckDraw returns it, and its JSON is sent as IM 113 where viewers read
     * it as a LuckDrawStart, so it also carries that class's status, delayTime and keepTime.
     */
    public static class RecordsBean {

        private String id;
        private String prize;
        private String slogan;
        private int actualWinNum;
        /**
         * Creation time in milliseconds.
         */
        private long createdAt;
        private String status;
        private int delayTime;
        private int keepTime;
        /**
         * Local: false while the "show" cooldown runs; not part of the JSON.
         */
        private transient boolean enabled;

        public String getId() {
            return id;
        }

        public String getPrize() {
            return prize;
        }

        public String getSlogan() {
            return slogan;
        }

        public int getActualWinNum() {
            return actualWinNum;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
