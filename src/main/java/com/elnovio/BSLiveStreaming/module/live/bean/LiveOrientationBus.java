/*
 * Event holder carrying one screen orientation int, fixed at construction.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

public class LiveOrientationBus {
    //屏幕方向
    public int orientation;

    public LiveOrientationBus(int orientation) {
        this.orientation = orientation;
    }
}
