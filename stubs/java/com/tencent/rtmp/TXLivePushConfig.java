/*
 * Stand-in for Tencent LiteAV (a device streaming SDK with native code): push settings, stored.
 */
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    private int connectRetryCount = 3;
    private Bitmap pauseImg;

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public int getConnectRetryCount() {
        return connectRetryCount;
    }

    public void setPauseImg(Bitmap bitmap) {
        pauseImg = bitmap;
    }

    public Bitmap getPauseImg() {
        return pauseImg;
    }
}
