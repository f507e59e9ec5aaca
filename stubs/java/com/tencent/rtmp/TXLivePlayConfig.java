/*
 * Stand-in for Tencent LiteAV (a device streaming SDK with native code): live play settings,
 * stored.
 */
package com.tencent.rtmp;

public class TXLivePlayConfig {
    private int connectRetryCount = 3;
    private boolean autoAdjustCacheTime = true;
    private float minAutoAdjustCacheTime = 1f;
    private float maxAutoAdjustCacheTime = 5f;

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public int getConnectRetryCount() {
        return connectRetryCount;
    }

    public void setAutoAdjustCacheTime(boolean enable) {
        autoAdjustCacheTime = enable;
    }

    public boolean isAutoAdjustCacheTime() {
        return autoAdjustCacheTime;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }

    public float getMinAutoAdjustCacheTime() {
        return minAutoAdjustCacheTime;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }

    public float getMaxAutoAdjustCacheTime() {
        return maxAutoAdjustCacheTime;
    }
}
