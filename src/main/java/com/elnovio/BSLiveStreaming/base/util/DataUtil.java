package com.elnovio.BSLiveStreaming.base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration texts. Arguments named seconds are Unix seconds, ms are milliseconds.
 */
public class DataUtil {

    /**
     * Greeting for the current hour of the day.
     */
    public static String getAskText() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 12) {
            return "上午好";
        } else if (hour < 18) {
            return "下午好";
        }
        return "晚上好";
    }

    public static long getSecond(long ms) {
        return ms / 1000;
    }

    /**
     * For example 2020-01-31.
     */
    public static String getDateByEN2(long seconds) {
        return getTimeStr(seconds * 1000, "yyyy-MM-dd");
    }

    /**
     * For example 2020-01-31 18:30.
     */
    public static String getSimpleFullTime2(long seconds) {
        return getTimeStr(seconds * 1000, "yyyy-MM-dd HH:mm");
    }

    /**
     * For example 01-31 18:30.
     */
    public static String getSimpleTime(long seconds) {
        return getTimeStr(seconds * 1000, "MM-dd HH:mm");
    }

    public static String getTimeStr(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }

    /**
     * Time elapsed from startMs to nowMs as HH:mm:ss.
     */
    public static String getDatePoor(long nowMs, long startMs) {
        return getHMS((nowMs - startMs) / 1000);
    }

    /**
     * Remaining ms as mm:ss, or HH:mm:ss from one hour up. Negative values give 00:00.
     */
    public static String getDiff(long ms) {
        long seconds = Math.max(ms, 0) / 1000;
        if (seconds >= 3600) {
            return getHMS(seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A duration in seconds as HH:mm:ss, for example 3725 gives 01:02:05.
     */
    public static String getHMS(long seconds) {
        seconds = Math.max(seconds, 0);
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
