/*
 * Stand-in for Tencent LiteAV (a device streaming SDK with native code): what a player was told
 * (URL, playing or paused, mute, seek position), shared by TXLivePlayer and TXVodPlayer. Events
 * go out on the main looper.
 */
package com.tencent.rtmp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

abstract class TXPlayerState {

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String playUrl;
    private boolean playing;
    private boolean paused;
    private boolean mute;
    private int seekPosition;

    abstract void onPlayEvent(int event, Bundle param);

    abstract void onNetStatus(Bundle status);

    /** Starts "playing" url and reports events, then one set of statistics; -1 for an empty URL. */
    int start(String url, final int... events) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        playUrl = url;
        playing = true;
        paused = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int event : events) {
                    if (playing) {
                        onPlayEvent(event, new Bundle());
                    }
                }
                if (playing) {
                    Bundle bundle = new Bundle();
                    bundle.putString("CPU_USAGE", "6/20");
                    bundle.putInt("VIDEO_WIDTH", 720);
                    bundle.putInt("VIDEO_HEIGHT", 1280);
                    bundle.putInt("NET_SPEED", 1248);
                    bundle.putInt("VIDEO_FPS", 20);
                    bundle.putInt("VIDEO_GOP", 3);
                    bundle.putInt("AUDIO_BITRATE", 48);
                    bundle.putInt("VIDEO_BITRATE", 1200);
                    onNetStatus(bundle);
                }
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        paused = false;
        return 0;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** Playing and not paused. */
    public boolean isPlaying() {
        return playing && !paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void seek(int seconds) {
        seekPosition = seconds;
    }

    public int getSeekPosition() {
        return seekPosition;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public void setPlayerView(TXCloudVideoView view) {
    }
}
