/*
 * Stand-in for Tencent LiteAV (a device streaming SDK with native code): live play settings,
 * ignored.
 */
package com.tencent.rtmp;

public class TXLivePlayConfig {
    public void setConnectRetryCount(int count) {
    }

    public void setAutoAdjustCacheTime(boolean enable) {
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
    }
}
