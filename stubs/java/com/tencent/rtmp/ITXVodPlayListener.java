/*
 * Stand-in for Tencent LiteAV (a device streaming SDK with native code): on-demand play events
 * and statistics.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
