package com.elnovio.BSLiveStreaming.module.live.bus;

/**
 * A popup of the given type was shown (show true) or hidden.
 */
public class PopShowBus {

    private int type;
    private boolean show;

    public PopShowBus(int type, boolean show) {
        this.type = type;
        this.show = show;
    }

    public int getType() {
        return type;
    }

    public boolean isShow() {
        return show;
    }
}
