/*
 * Stand-in for FaceUnity Nama (not served by any registry; a native GL renderer): passes each
 * frame's texture through unchanged.
 */
package com.faceunity.nama;

import android.content.Context;

public class FURenderer {

    public interface OnTrackingStatusChangedListener {
        void onTrackingStatusChanged(int status);
    }

    private boolean surfaceCreated;

    private FURenderer() {
    }

    public void onSurfaceCreated() {
        surfaceCreated = true;
    }

    /** Returns texId: no effect is drawn here. */
    public int onDrawFrameSingleInput(int texId, int width, int height) {
        return texId;
    }

    public void onSurfaceDestroyed() {
        surfaceCreated = false;
    }

    public boolean isSurfaceCreated() {
        return surfaceCreated;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setInputTextureType(int inputTextureType) {
            return this;
        }

        public Builder setOnTrackingStatusChangedListener(OnTrackingStatusChangedListener listener) {
            return this;
        }

        public FURenderer build() {
            return new FURenderer();
        }
    }
}
