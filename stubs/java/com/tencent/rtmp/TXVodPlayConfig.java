/*
 * Stand-in for Tencent LiteAV (a device streaming SDK with native code): on-demand play settings,
 * ignored.
 */
package com.tencent.rtmp;

public class TXVodPlayConfig {
    public void setConnectRetryCount(int count) {
    }
}
