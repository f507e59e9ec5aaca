/*
 * Stand-in for Tencent LiteAV (a device streaming SDK with native code): an on-demand player that
 * plays nothing; after startPlay it reports prepared (2013), first frame (2003) and play begin
 * (2004), then one set of statistics; every stream lasts DURATION seconds, and the position
 * (progress 2005, seconds) is reported once after the start and after each seek.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

public class TXVodPlayer extends TXPlayerState {

    private ITXVodPlayListener vodListener;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        vodListener = listener;
    }

    public static final int DURATION = 600;

    public int startPlay(String url) {
        int result = start(url, 2013, 2003, 2004);
        if (result == 0) {
            super.seek(0);
            progress();
        }
        return result;
    }

    @Override
    public void seek(int seconds) {
        super.seek(seconds);
        progress();
    }

    private void progress() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isPlaying()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("EVT_PLAY_PROGRESS", getSeekPosition());
                    bundle.putInt("EVT_PLAY_DURATION", DURATION);
                    bundle.putInt("EVT_PLAYABLE_DURATION_MS", DURATION * 1000);
                    onPlayEvent(2005, bundle);
                }
            }
        });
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
