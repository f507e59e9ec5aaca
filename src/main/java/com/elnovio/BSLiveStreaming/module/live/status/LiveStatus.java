/*
 * Holds the integer codes for live-broadcast states: creation failure, waiting, playing, paused
 * and ended, plus freeze and timeout.
 */
package com.elnovio.BSLiveStreaming.module.live.status;

public class LiveStatus {

    public static final int TYPE_CREATE_FAIL = 1;
    public static final int TYPE_WAIT = 2;
    public static final int TYPE_PLAYING = 3;
    public static final int TYPE_PAUSE = 4;
    public static final int TYPE_END = 5;

    public static final int TYPE_FREEZE = 6;
    public static final int TYPE_TIMEOUT = 7;

}
