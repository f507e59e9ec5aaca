/*
 * Stand-in for Tencent LiteAV (a device streaming SDK with native code): push events and
 * statistics.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
