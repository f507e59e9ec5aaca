package com.elnovio.BSLiveStreaming.module.live.bus;

import android.os.Bundle;

/**
 * Network statistics of a player or pusher: type 1 pusher, 2 live player, 3 VOD player; bundle
 * holds the SDK's onNetStatus values.
 */
public class LiveNetInfoBus {

    private int type;
    private Bundle bundle;

    public LiveNetInfoBus(int type, Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }

    public int getType() {
        return type;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
