/*
 * Adds a fixed set of common parameters, plus a timestamp and signature, to outgoing requests,
 * then reads a config version header from the response. For GET, PUT and DELETE the common
 * parameters go into the query string; for a POST with a form body they are merged with the
 * original form fields. A POST with another body type, and any other method, gets no extra
 * parameters. An IParambackImp collects the request's existing parameters and the added ones,
 * stamps the current time in seconds, signs the collected map and then clears it. A BX_NoBaseParam
 * header skips all of this, including the version check.
 */
package com.elnovio.BSLiveStreaming.base.api.net.interceptor;

import android.net.Uri;
import android.text.TextUtils;

import com.bisinuolan.sdk.appconfig.AppConfigSDK;
import com.elnovio.BSLiveStreaming.base.IConfig;
import com.elnovio.BSLiveStreaming.base.util.HttpUtils;
import com.elnovio.BSLiveStreaming.sdks.log.LogSDK;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ParameterInterceptor implements Interceptor, IConfig {

    /**
     * Common parameters for every request; null or empty skips all rewriting, but the response
     * version check still runs.
     */
    private HashMap<String, String> params;

    public ParameterInterceptor(HashMap<String, String> params) {
        this.params = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // Any non-empty value counts, and the header is left on the request.
        boolean isNoBaseParam = !TextUtils.isEmpty(original.header("BX_NoBaseParam"));
        if (isNoBaseParam) return chain.proceed(original);

        if (params != null && params.size() != 0) {
            if (original.method().equals("GET") || original.method().equals("PUT") || original.method().equals("DELETE")) {
                // Starts from the original URL, so existing query parameters stay and common ones
                // are appended; a key already present is added a second time, while in the signing
                // map the common value overwrites the original.
                HttpUrl.Builder ub = original.url().newBuilder().scheme(original.url().scheme()).host(original.url().host());
                IParambackImp paramback = new IParambackImp();
                paramback.init();
                Uri uri = Uri.parse(original.url().toString());
                // Existing query values feed only the signature; empty ones are left out of it but
                // stay in the URL.
                for (String s : uri.getQueryParameterNames()) {
                    String value = uri.getQueryParameter(s);
                    //去空
                    if (TextUtils.isEmpty(value))
                        continue;
                    if (paramback != null)
                        paramback.add(s, value);
                }
                // 填入新的数据
                if (params.size() != 0) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        ub.addQueryParameter(entry.getKey(), entry.getValue().toString());
                        if (paramback != null)
                            paramback.add(entry.getKey(), entry.getValue().toString());
                    }
                }
                // Must follow all the additions, since the signature covers only what was
                // collected so far; the collection is cleared afterwards.
                if (paramback != null)
                    paramback.addToBody(ub);
                Request.Builder requestBuilder = original.newBuilder();
                // 多增加一个请求头
                requestBuilder.addHeader("Connection", "close");
                original = requestBuilder
                        .method(original.method(), original.body())
                        .url(ub.build())
                        .build();
            } else if (original.method().equals("POST")) {
                //      原始请求体
                RequestBody body = original.body();
                //      新建一个post
                FormBody.Builder formBody = new FormBody.Builder();
                //      原始为表单
                if (body instanceof FormBody) {
                    IParambackImp paramback = new IParambackImp();
                    paramback.init();
                    // 填入新的数据
                    if (params.size() != 0) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            // Common parameters come before the original fields in the rebuilt
                            // form.
                            formBody.addEncoded(entry.getKey(), entry.getValue().toString());
                            if (paramback != null)
                                paramback.add(entry.getKey(), entry.getValue().toString());
                        }
                    }
                    formBody.build();
                    if (original.body() instanceof FormBody) {
                        // 把原始的参加进去
                        FormBody all = (FormBody) original.body();
                        if (all != null && all.size() != 0) {
                            for (int i = 0; i < all.size(); i++) {
                                // Original fields are copied already encoded, so they are not
                                // encoded twice, while the decoded value is what gets signed.
                                formBody.addEncoded(all.encodedName(i), all.encodedValue(i));
                                if (paramback != null)
                                    paramback.add(all.encodedName(i), all.value(i));
                            }
                        }
                    }
                    if (paramback != null) {
                        // Appends timestamp and sign as the last form fields.
                        paramback.addToBody(formBody);
                    }
                    original = original.newBuilder()
                            // 多增加一个请求头
                            .addHeader("Connection", "close")
                            .post(formBody.build())
                            .build();
                } else {
                    original = original.newBuilder()
                            // 多增加一个请求头
                            .addHeader("Connection", "close")
                            .post(body)
                            .build();
                }
            }
        }

        Response response = chain.proceed(original);
        // When the header is absent, openByAPI returns at once.
        String version = response.header("appconfig_version");
        openByAPI(version);
        return response;
    }

    /**
     * Errors from the config update are logged rather than thrown, so they do not fail the
     * request.
     */
    private void openByAPI(String version) {
        if (TextUtils.isEmpty(version)) return;
        try {
            AppConfigSDK.getInstance().updateByAPI(version);
        } catch (Exception e) {
            LogSDK.d(e.getLocalizedMessage());
        }
    }

    /**
     * Collects parameters for signing: init must run before add, and addToBody signs and writes
     * timestamp and sign into either a form builder or a URL builder.
     */
    public interface IParamback {
        void init();

        void add(String key, Object value);

        void addToBody(FormBody.Builder body);

        void addToBody(HttpUrl.Builder body);

        void clear();
    }

    /**
     * Inner class tied to the interceptor instance; one is created per request, and its map is
     * emptied after signing.
     */
    public class IParambackImp implements IParamback {
        /**
         * Null until init; add ignores calls made before init, but addToBody would then throw.
         */
        private HashMap<String, Object> finalData;

        @Override
        public void init() {
            finalData = new HashMap<>();
        }

        @Override
        public void add(String key, Object value) {
            if (finalData != null)
                finalData.put(key, value);
        }

        @Override
        public void addToBody(FormBody.Builder body) {
            if (body == null) return;
            // Seconds since the epoch as text, so 12345678 ms becomes "12345".
            String timestamp = System.currentTimeMillis() / 1000 + "";
            finalData.put("timestamp", timestamp);
            body.addEncoded("timestamp", timestamp);
            // The timestamp is put in the map before signing so the signature covers it; sign is
            // put in afterwards, so it appears in the log line.
            String sign = HttpUtils.Md5.getSign(finalData);
            finalData.put("sign", sign);
            body.addEncoded("sign", sign);
            clear();
        }

        @Override
        public void addToBody(HttpUrl.Builder body) {
            if (body == null) return;
            String timestamp = System.currentTimeMillis() / 1000 + "";
            finalData.put("timestamp", timestamp);
            body.addEncodedQueryParameter("timestamp", timestamp);
            String sign = HttpUtils.Md5.getSign(finalData);
            finalData.put("sign", sign);
            body.addEncodedQueryParameter("sign", sign);
            clear();
        }

        @Override
        public void clear() {
            if (finalData != null) {
                // Logs the full signed parameter map before emptying it.
                LogSDK.d(finalData.toString() + "");
                finalData.clear();
            }
        }
    }

}
