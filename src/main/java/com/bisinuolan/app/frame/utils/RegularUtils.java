/*
 * Validates phone-number format with a single precompiled pattern.
 */
package com.bisinuolan.app.frame.utils;

import java.util.regex.Pattern;

public class RegularUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhone(String phone) {
        // Null gives false; 12345678901 matches, while 1234567890 does not.
        return phone != null && PHONE.matcher(phone).matches();
    }
}
