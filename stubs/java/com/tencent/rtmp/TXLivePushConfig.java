/*
 * Stand-in for Tencent LiteAV (a device streaming SDK with native code): push settings, ignored.
 */
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    public void setConnectRetryCount(int count) {
    }

    public void setPauseImg(Bitmap bitmap) {
    }
}
