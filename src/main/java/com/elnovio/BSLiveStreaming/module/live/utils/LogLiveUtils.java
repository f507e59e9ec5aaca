/*
 * Static debug-log helpers that pass a message to Log.d under a fixed tag for each area, and do
 * nothing while the debug flag is false, which nothing in this class changes.
 */
package com.elnovio.BSLiveStreaming.module.live.utils;

import android.util.Log;

public class LogLiveUtils {
    private static boolean debug =false;

    public static void other(String msg) {
        if (debug){
            Log.d("live_other", msg);
        }
    }
    public static void mqtt(String msg) {
        if (debug){
            Log.d("live_mqtt", msg);
        }
    }
    public static void mqttDeal(String msg) {
        if (debug){
            Log.d("mqtt_deal", msg);
        }
    }
    /**
     * Logs under the same tag as mqtt, so both show up together under one tag filter.
     */
    public static void im(String msg) {
        if (debug){
            Log.d("live_mqtt", msg);
        }
    }

    public static void play(String msg) {
        if (debug){
            Log.d("live_play", msg);
        }
    }
}
