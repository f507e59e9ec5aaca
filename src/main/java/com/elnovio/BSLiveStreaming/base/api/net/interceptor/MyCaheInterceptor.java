/*
 * Fails a request with ConnectException when no network is available, and otherwise rewrites the
 * response's cache headers so it may be cached publicly for 60 seconds.
 */
package com.elnovio.BSLiveStreaming.base.api.net.interceptor;

import android.content.Context;

import com.bisinuolan.app.frame.net.interceptor.CaheInterceptor;
import com.bisinuolan.app.frame.utils.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Deprecated
public class MyCaheInterceptor extends CaheInterceptor {
    public MyCaheInterceptor(Context context) {
        super(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // BaseObserver counts a ConnectException as a network error.
            throw new ConnectException("无网络");
        }
        Response originalResponse = chain.proceed(request);
        return originalResponse.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .header("Cache-Control", "public, max-age=" + 60)
                .build();
    }
}
