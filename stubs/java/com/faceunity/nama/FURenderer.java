/*
 * Stand-in for FaceUnity Nama (not served by any registry; a native GL renderer): keeps what it
 * is told and passes each frame's texture through unchanged.
 */
package com.faceunity.nama;

import android.content.Context;

public class FURenderer {

    public interface OnTrackingStatusChangedListener {
        void onTrackingStatusChanged(int status);
    }

    private final Context context;
    private final int inputTextureType;
    private final OnTrackingStatusChangedListener trackingListener;
    private boolean surfaceCreated;
    private int frameCount;

    private FURenderer(Builder builder) {
        context = builder.context;
        inputTextureType = builder.inputTextureType;
        trackingListener = builder.trackingListener;
    }

    public void onSurfaceCreated() {
        surfaceCreated = true;
    }

    /** Returns texId: no effect is drawn here. */
    public int onDrawFrameSingleInput(int texId, int width, int height) {
        frameCount++;
        return texId;
    }

    public void onSurfaceDestroyed() {
        surfaceCreated = false;
    }

    public Context getContext() {
        return context;
    }

    public int getInputTextureType() {
        return inputTextureType;
    }

    public OnTrackingStatusChangedListener getOnTrackingStatusChangedListener() {
        return trackingListener;
    }

    public boolean isSurfaceCreated() {
        return surfaceCreated;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public static class Builder {
        private final Context context;
        private int inputTextureType;
        private OnTrackingStatusChangedListener trackingListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setInputTextureType(int inputTextureType) {
            this.inputTextureType = inputTextureType;
            return this;
        }

        public Builder setOnTrackingStatusChangedListener(OnTrackingStatusChangedListener listener) {
            this.trackingListener = listener;
            return this;
        }

        public FURenderer build() {
            return new FURenderer(this);
        }
    }
}
