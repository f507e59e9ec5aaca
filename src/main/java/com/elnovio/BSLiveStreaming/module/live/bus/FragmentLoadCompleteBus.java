package com.elnovio.BSLiveStreaming.module.live.bus;

/**
 * A live-room fragment finished loading: 0 interaction, 1 ui, 4 beauty.
 */
public class FragmentLoadCompleteBus {

    public FragmentLoadCompleteBus(int type) {
    }
}
