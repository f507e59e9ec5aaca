/*
 * Maps any request error to a ServerException that carries a message fit to show the user. The
 * original throwable is kept as the cause.
 */
package com.bisinuolan.app.frame.net.exception;

import android.accounts.NetworkErrorException;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * A request failure turned into a message that can be shown to the user.
 */
public class ServerException extends Exception {

    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ServerException handleException(Throwable e) {
        String message;
        // The checks run in order and the first match wins: timeouts, then connection failures,
        // then HTTP status, then parse errors.
        if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
            message = "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException
                || e instanceof NetworkErrorException) {
            message = "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            // An HTTP error shows only its status code; for example, a 404 response gives "HTTP
            // 404".
            message = "HTTP " + ((HttpException) e).code();
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            message = "数据解析错误";
        } else if (e != null && e.getMessage() != null) {
            message = e.getMessage();
        } else {
            message = "未知错误";
        }
        return new ServerException(message, e);
    }
}
