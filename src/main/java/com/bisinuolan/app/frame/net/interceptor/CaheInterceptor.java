package com.bisinuolan.app.frame.net.interceptor;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Base for cache-related interceptors; subclasses read the context (e.g. for the network state)
 * and rewrite the response. On its own it passes the request through.
 */
public class CaheInterceptor implements Interceptor {

    protected Context context;

    public CaheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
