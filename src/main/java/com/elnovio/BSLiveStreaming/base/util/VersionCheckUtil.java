package com.elnovio.BSLiveStreaming.base.util;

import android.text.TextUtils;

/**
 * Compares dotted version names part by part, for example 1.10.0 is newer than 1.9.3.
 */
public class VersionCheckUtil {

    /**
     * True when remote is newer than local.
     */
    public static boolean compare(String remote, String local) {
        return compareVersion(remote, local) > 0;
    }

    /**
     * Positive when version1 is newer, negative when older, 0 when equal. Missing parts count as 0
     * and non-numeric parts as 0; an empty version is the oldest.
     */
    public static int compareVersion(String version1, String version2) {
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return TextUtils.isEmpty(version1) ? (TextUtils.isEmpty(version2) ? 0 : -1) : 1;
        }
        String[] parts1 = version1.trim().split("\\.");
        String[] parts2 = version2.trim().split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int diff = toInt(parts1, i) - toInt(parts2, i);
            if (diff != 0) {
                return diff > 0 ? 1 : -1;
            }
        }
        return 0;
    }

    private static int toInt(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[index].replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
