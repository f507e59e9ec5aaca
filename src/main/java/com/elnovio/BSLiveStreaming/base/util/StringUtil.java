package com.elnovio.BSLiveStreaming.base.util;

import java.net.URLEncoder;
import java.text.DecimalFormat;

public class StringUtil {

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * A price with at most two decimals and no trailing zeros, for example 12.5 or 9.99.
     */
    public static String formatPrice(double price) {
        return new DecimalFormat("0.##").format(price);
    }

    /**
     * Appends key=value (value URL-encoded) with ? or &. A null value leaves url unchanged.
     */
    public static String addUrlParam(String url, String key, String value) {
        if (url == null || isBlank(key) || value == null) {
            return url;
        }
        String encoded;
        try {
            encoded = URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            encoded = value;
        }
        return url + (url.contains("?") ? "&" : "?") + key + "=" + encoded;
    }

    /**
     * Marks a mini-program page path as opened from the H5 share (platform=h5).
     */
    public static String addPlatformH5(String url) {
        return addUrlParam(url, "platform", "h5");
    }
}
