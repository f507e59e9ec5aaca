/*
 * Stand-in for Tencent LiteAV (a device streaming SDK with native code): an on-demand player that
 * plays nothing; after startPlay it reports prepared (2013), first frame (2003) and play begin
 * (2004), then one set of statistics.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

public class TXVodPlayer extends TXPlayerState {

    private TXVodPlayConfig config = new TXVodPlayConfig();
    private ITXVodPlayListener vodListener;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public TXVodPlayConfig getConfig() {
        return config;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        vodListener = listener;
    }

    public int startPlay(String url) {
        return start(url, 2013, 2003, 2004);
    }

    @Override
    void onPlayEvent(int event, Bundle param) {
        if (vodListener != null) {
            vodListener.onPlayEvent(this, event, param);
        }
    }

    @Override
    void onNetStatus(Bundle status) {
        if (vodListener != null) {
            vodListener.onNetStatus(this, status);
        }
    }
}
