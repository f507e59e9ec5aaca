/*
 * Stand-in for Tencent LiteAV (a device streaming SDK with native code): pushes nothing but keeps
 * what it is told (URL, pushing, mirror, mute, camera, quality). After startPusher it reports, on
 * the main looper, the connect (1001) and push-begin (1002) events, then, as the SDK does, the
 * statistics every 2 s while pushing, worked out from the video quality, with a net speed of a
 * healthy network (above the bitrates).
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestoryed();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener pushListener;
    private VideoCustomProcessListener videoProcessListener;
    private TXCloudVideoView previewView;
    private String pushUrl;
    private boolean pushing;
    private boolean mirror;
    private boolean mute;
    private boolean frontCamera = true;
    private int videoQuality = 2;

    public TXLivePusher(Context context) {
    }

    /**
     * The config is dropped here, unlike the SDK, which applies its connect retry count and pause
     * image to the push.
     */
    public void setConfig(TXLivePushConfig config) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        pushListener = listener;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
        videoProcessListener = listener;
    }

    public VideoCustomProcessListener getVideoProcessListener() {
        return videoProcessListener;
    }

    /**
     * Only keeps the view; the SDK opens the camera and draws its preview into it, while nothing
     * draws here.
     */
    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean clearLastImage) {
        previewView = null;
    }

    public TXCloudVideoView getPreviewView() {
        return previewView;
    }

    /** 0, or -1 for an empty URL. */
    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        pushUrl = url;
        pushing = true;
        final int[] events = {1001, 1002};
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int event : events) {
                    if (pushing && pushListener != null) {
                        pushListener.onPushEvent(event, new Bundle());
                    }
                }
                statistics.run();
            }
        });
        return 0;
    }

    private final Runnable statistics = new Runnable() {
        @Override
        public void run() {
            if (pushing && pushListener != null) {
                pushListener.onNetStatus(netStatus());
                mainHandler.postDelayed(this, 2000);
            }
        }
    };

    /** Figures for the current video quality: 1 = 360x640, 2 = 540x960, 3 = 720x1280. */
    private Bundle netStatus() {
        int width = videoQuality == 1 ? 360 : videoQuality == 3 ? 720 : 540;
        int videoBitrate = videoQuality == 1 ? 800 : videoQuality == 3 ? 1800 : 1200;
        int audioBitrate = 48;
        Bundle bundle = new Bundle();
        // Figures are fixed or derived, not measured as in the SDK: quality 2 gives 540x960
        // (540*16/9) and NET_SPEED 1200+48+200=1448.
        bundle.putString("CPU_USAGE", "8/25");
        bundle.putInt("VIDEO_WIDTH", width);
        bundle.putInt("VIDEO_HEIGHT", width * 16 / 9);
        bundle.putInt("NET_SPEED", videoBitrate + audioBitrate + 200);
        bundle.putInt("VIDEO_FPS", 20);
        bundle.putInt("VIDEO_GOP", 3);
        bundle.putInt("AUDIO_BITRATE", audioBitrate);
        bundle.putInt("VIDEO_BITRATE", videoBitrate);
        return bundle;
    }

    public void stopPusher() {
        pushing = false;
        mainHandler.removeCallbacks(statistics);
    }

    public boolean isPushing() {
        return pushing;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    /**
     * Both adjust flags are ignored here; the SDK uses them to let bitrate and resolution follow
     * the network.
     */
    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        videoQuality = quality;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean setMirror(boolean enable) {
        mirror = enable;
        return true;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }
}
