/*
 * Builds JSON request bodies with Gson for OkHttp calls. change serializes any object with content
 * type application/json and returns null if building fails, and changeOnlyUserId wraps a single
 * userId field.
 */
package com.elnovio.BSLiveStreaming.base.api.net;

import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtils {

    public static RequestBody change(Object data) {
        try {
            return RequestBody.create(MediaType.parse("application/json"),
                    new Gson().toJson(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static RequestBody changeOnlyUserId(String userId) {
        HashMap data = new HashMap();
        data.put("userId", userId);
        return RequestBodyUtils.change(data);
    }
}
