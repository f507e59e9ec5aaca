/*
 * Signs request parameters: getSign puts the keys in sorted order, joins key=value pairs with &
 * and passes the text to md5, which gives 32 lower-case hex digits or "" on failure.
 */
package com.elnovio.BSLiveStreaming.base.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HttpUtils {

    public static class Md5 {

        /**
         * MD5 (lower-case hex) of the parameters sorted by key and joined as k1=v1&k2=v2. No
         * secret is added.
         */
        public static String getSign(HashMap<String, Object> params) {
            List<String> keys = new ArrayList<>(params.keySet());
            Collections.sort(keys);
            StringBuilder builder = new StringBuilder();
            for (String key : keys) {
                // Adds & only between pairs, so {b=2, a=1} becomes a=1&b=2; a null value is
                // written as the text null.
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(key).append('=').append(params.get(key));
            }
            return md5(builder.toString());
        }

        public static String md5(String text) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
                // %032x restores leading zeros that BigInteger drops, so the result is always 32
                // digits long.
                return String.format("%032x", new BigInteger(1, digest));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
