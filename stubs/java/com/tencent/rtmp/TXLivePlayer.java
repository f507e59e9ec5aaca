/*
 * Stand-in for Tencent LiteAV (a device streaming SDK with native code): a live player that
 * plays nothing; after startPlay it reports connect (2001), stream begin (2002), first frame
 * (2003) and play begin (2004), then one set of statistics.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

public class TXLivePlayer extends TXPlayerState {

    private ITXLivePlayListener playListener;
    private int playType = -1;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        playListener = listener;
    }

    public int startPlay(String url, int playType) {
        this.playType = playType;
        return start(url, 2001, 2002, 2003, 2004);
    }

    public int getPlayType() {
        return playType;
    }

    @Override
    void onPlayEvent(int event, Bundle param) {
        if (playListener != null) {
            playListener.onPlayEvent(event, param);
        }
    }

    @Override
    void onNetStatus(Bundle status) {
        if (playListener != null) {
            playListener.onNetStatus(status);
        }
    }
}
