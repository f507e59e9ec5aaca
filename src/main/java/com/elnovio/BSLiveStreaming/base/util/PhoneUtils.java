package com.elnovio.BSLiveStreaming.base.util;

public class PhoneUtils {

    /**
     * Masks the middle of an 11-digit phone number, for example 13812345678 gives 138****5678.
     * Any other text is returned unchanged, null as "".
     */
    public static String getTelFormat2(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.matches("\\d{11}")) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }
}
