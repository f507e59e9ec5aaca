package com.bisinuolan.app.frame.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * "yyyy-MM-dd"
     */
    public static String date2Str(Date date) {
        return getTime(date, "yyyy-MM-dd");
    }

    /**
     * "MM-dd"
     */
    public static String date2MouthStr(Date date) {
        return getTime(date, "MM-dd");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    public static String date2FullStr(Date date) {
        return getTime(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The date in the given SimpleDateFormat pattern, in the device's time zone.
     */
    public static String getTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
