/*
 * Builds one Retrofit lazily, under a lock, the first time any service is asked for. Every service
 * getter then creates its proxy from it. The OkHttp client applies its interceptors in the order
 * added: token header, then fixed parameters, then environment routing. Connect and read timeouts
 * are 15 and 20 seconds.
 */
package com.elnovio.BSLiveStreaming.base.api.retrofit;

import android.text.TextUtils;

import com.bisinuolan.app.frame.utils.AppUtils;
import com.elnovio.BSLiveStreaming.base.api.net.interceptor.BxApiInterceptor;
import com.elnovio.BSLiveStreaming.base.api.net.interceptor.ParameterInterceptor;
import com.elnovio.BSLiveStreaming.base.api.service.CommonService;
import com.elnovio.BSLiveStreaming.base.api.service.LiveService;
import com.elnovio.BSLiveStreaming.base.api.service.RetrofitService;
import com.elnovio.BSLiveStreaming.base.base.BaseApplication;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.xiaomai.environmentswitcher.EnvironmentSwitcher;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for every service. Each request carries the cached login token in the "token"
 * header, gets the fixed params and signature from ParameterInterceptor, and is pointed at its
 * environment by BxApiInterceptor.
 */
public class RetrofitUtils {

    /**
     * Null until the first getter call and never reset. The base URL and the app_version parameter
     * are therefore fixed at that first build.
     */
    private static Retrofit retrofit;

    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // Built once and handed to ParameterInterceptor, so app_version is read only when the
            // Retrofit is created.
            HashMap<String, String> params = new HashMap<>();
            params.put("client_type", "android");
            params.put("app_version", AppUtils.getVersionName(BaseApplication.getContext()));
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // The token is read per request, so a login or a 401 takes effect at once.
                        String token = BsnlCacheSDK.getTokenBySP();
                        Request request = chain.request();
                        // With no cached token the request goes out unchanged. header() replaces
                        // any token header the request already has rather than adding a second
                        // one.
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .addInterceptor(new ParameterInterceptor(params))
                    .addInterceptor(new BxApiInterceptor())
                    .build();
            // getAppEnvironment is read here once. Later routing per request is left to
            // BxApiInterceptor, which runs last in the chain.
            retrofit = new Retrofit.Builder()
                    .baseUrl(EnvironmentSwitcher.getAppEnvironment(BaseApplication.getContext(), false))
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static RetrofitService getRetrofitService() {
        // Each call returns a new proxy over the shared Retrofit and client. Callers may keep it
        // or ask again.
        return getRetrofit().create(RetrofitService.class);
    }

    public static LiveService getLiveService() {
        return getRetrofit().create(LiveService.class);
    }

    public static CommonService getCommonService() {
        return getRetrofit().create(CommonService.class);
    }
}
