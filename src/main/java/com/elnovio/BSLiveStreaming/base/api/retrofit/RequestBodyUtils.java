/*
 * Builds OkHttp request bodies typed application/json with UTF-8. Maps and arbitrary objects are
 * serialized by a new Gson instance on each call, while getRequestBody wraps an already-formed
 * JSON string unchanged.
 */
package com.elnovio.BSLiveStreaming.base.api.retrofit;

import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description:构造JSON请求体
 */
public class RequestBodyUtils {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static RequestBody getMapRequestBody(HashMap map) {
        String json = new Gson().toJson(map);
        return RequestBody.create(MEDIA_TYPE, json);
    }

    public static RequestBody getRequestBody(String json) {
        return RequestBody.create(MEDIA_TYPE, json);
    }

    public static <T> RequestBody getBeanRequestBody(T t) {
        String json = new Gson().toJson(t);
        return RequestBody.create(MEDIA_TYPE, json);
    }
}
