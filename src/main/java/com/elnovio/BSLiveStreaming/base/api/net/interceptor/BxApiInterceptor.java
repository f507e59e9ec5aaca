/*
 * Points each outgoing OkHttp request at the scheme, host and port of an environment-selected base
 * URL, leaving path and query untouched. An optional BX_Domain header picks which base URL is used
 * and is stripped before a rewritten request is sent. Requests whose URL already contains the
 * chosen base URL, or one fixed address, are sent unchanged.
 */
package com.elnovio.BSLiveStreaming.base.api.net.interceptor;

import com.elnovio.BSLiveStreaming.base.IConfig;
import com.elnovio.BSLiveStreaming.base.base.BaseApplication;
import com.elnovio.BSLiveStreaming.base.util.CollectionUtil;
import com.elnovio.BSLiveStreaming.sdks.log.LogSDK;
import com.xiaomai.environmentswitcher.EnvironmentSwitcher;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BxApiInterceptor implements Interceptor, IConfig {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl httpUrl = request.url();
        Request.Builder requestBuilder = request.newBuilder();

        // api版本
        List<String> headerValues = request.headers("BX_Domain");
        String baseUrl;
        // Only the first BX_Domain value is used; api_v2 selects the app environment, and any
        // other value or no header selects the V1 environment.
        if (!CollectionUtil.isEmptyOrNull(headerValues)) {
            requestBuilder.removeHeader("BX_Domain");
            baseUrl = rebuildUrl(headerValues.get(0));
        } else {
            baseUrl = rebuildUrl("");
        }

        // 是否包含了完整路径
        String httpUrlString = httpUrl.uri().toString();

        // Substring check on the whole URL text; on a match the original request goes out as it
        // arrived, with any BX_Domain header still on it.
        if (httpUrlString.contains(baseUrl)) {
            // 完整路径的接口，不需要做特殊处理
            return chain.proceed(request);
        } else if (httpUrlString.contains("http://172.16.6.127:12299")) {
            return chain.proceed(request);
        } else {
            // 替换新的URL
            HttpUrl newBaseUrl = HttpUrl.parse(baseUrl);

            HttpUrl newHttpUrl = httpUrl
                    .newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build();

            // Built from requestBuilder, so the BX_Domain removal above applies to this request.
            request = requestBuilder
                    .url(newHttpUrl)
                    .build();

            LogSDK.d("BsnlUrlInterceptor change new url = " + newHttpUrl.uri().toString());

            return chain.proceed(request);
        }
    }

    private String rebuildUrl(String type) {
        if ("api_v2".equals(type)) {
            return EnvironmentSwitcher.getAppEnvironment(BaseApplication.getContext(), false);
        } else {
            return EnvironmentSwitcher.getBxAPIV1Environment(BaseApplication.getContext(), false);
        }
    }

}
