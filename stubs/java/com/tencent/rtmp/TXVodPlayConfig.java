/*
 * Stand-in for Tencent LiteAV (a device streaming SDK with native code): on-demand play settings,
 * stored.
 */
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private int connectRetryCount = 3;

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public int getConnectRetryCount() {
        return connectRetryCount;
    }
}
