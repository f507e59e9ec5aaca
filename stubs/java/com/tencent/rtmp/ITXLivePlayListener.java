/*
 * Stand-in for Tencent LiteAV (a device streaming SDK with native code): live play events and
 * statistics.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
