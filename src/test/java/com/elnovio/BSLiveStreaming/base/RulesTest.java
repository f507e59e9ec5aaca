/*
 * Robolectric tests of base-layer rules: how BxApiInterceptor picks a host, how
 * ParameterInterceptor adds and signs parameters, and how versions compare. They also cover
 * DataUtil time formats, BsnlCacheSDK's memory-then-disk cache and LiveSettingSDK defaults.
 * Interceptors run inside a real OkHttpClient whose last interceptor captures the request and
 * answers 200 itself, so nothing is sent. freshProcess resets the cache singletons before each
 * test so no test reads values left in memory by another.
 */
package com.elnovio.BSLiveStreaming.base;

import static org.junit.Assert.*;

import com.elnovio.BSLiveStreaming.base.api.net.interceptor.BxApiInterceptor;
import com.elnovio.BSLiveStreaming.base.api.net.interceptor.ParameterInterceptor;
import com.elnovio.BSLiveStreaming.base.util.DataUtil;
import com.elnovio.BSLiveStreaming.base.util.VersionCheckUtil;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.base.util.cache.CacheSDK;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;
import com.elnovio.BSLiveStreaming.sdks.LiveSettingSDK;
import com.xiaomai.environmentswitcher.EnvironmentSwitcher;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.*;

import okhttp3.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the base layer: request routing and signing, versions, times, caches, settings. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    public void freshProcess() {
        // Dropping the instance makes the next use build a new one instead of reusing one from an
        // earlier test.
        CacheSDK.instance = null;
        BsnlCacheSDK.clearMap();
    }

    private static Request.Builder at(String path) {
        // Port 1 is never dialled, because passed() answers before any connection is made.
        return new Request.Builder().url("http://127.0.0.1:1" + path);
    }

    /** The request as the interceptor hands it on (nothing is sent). */
    private static Request passed(Interceptor under, Request request) throws Exception {
        // A one-element array lets the lambda hand the captured request out.
        Request[] out = new Request[1];
        new OkHttpClient.Builder().addInterceptor(under).addInterceptor(chain -> {
            out[0] = chain.request();
            // A made-up 200 response with an empty body lets execute() finish without a network;
            // close() then releases it.
            return new Response.Builder().request(out[0]).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build();
        }).build().newCall(request).execute().close();
        return out[0];
    }

    @Test
    public void apiInterceptorRoutesByDomainHeader() throws Exception {
        // without the test server's override the environments differ
        String override = System.clearProperty(EnvironmentSwitcher.SERVER_URL_PROPERTY);
        try {
            android.content.Context c = RuntimeEnvironment.getApplication();
            HttpUrl app = HttpUrl.get(EnvironmentSwitcher.getAppEnvironment(c, false));
            HttpUrl v1 = HttpUrl.get(EnvironmentSwitcher.getBxAPIV1Environment(c, false));
            BxApiInterceptor api = new BxApiInterceptor();
            // With BX_Domain set to api_v2 the host becomes the app environment, the path and
            // query are kept, and the header is removed.
            Request v2 = passed(api, at("/api/x?a=1").header("BX_Domain", "api_v2").build());
            assertEquals(app.resolve("/api/x?a=1"), v2.url());
            assertNull(v2.header("BX_Domain"));
            // Without the header the request goes to the V1 environment.
            assertEquals(v1.resolve("/api/x"), passed(api, at("/api/x").build()).url());
            Request full = new Request.Builder().url(v1.resolve("/api/y?b=2")).build();
            // A request already aimed at the V1 host passes on as the very same object.
            assertSame(full, passed(api, full));
        } finally {
            if (override != null) System.setProperty(EnvironmentSwitcher.SERVER_URL_PROPERTY, override);
        }
    }

    private static String md5(String text) throws Exception {
        // The digest is formatted as lower-case hex padded to 32 digits, because BigInteger drops
        // leading zeros.
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void parameterInterceptorSignsQueriesAndFormsOnly() throws Exception {
        HashMap<String, String> fixed = new HashMap<>();
        fixed.put("client_type", "android");
        fixed.put("app_version", "1.0.0");
        ParameterInterceptor params = new ParameterInterceptor(fixed);

        // GET: fixed params, timestamp and sign join the query; empty values are not signed
        HttpUrl get = passed(params, at("/list?page=2&kw=").build()).url();
        assertEquals("", get.queryParameter("kw"));
        assertEquals("android", get.queryParameter("client_type"));
        assertEquals(md5("app_version=1.0.0&client_type=android&page=2&timestamp=" + get.queryParameter("timestamp")),
                get.queryParameter("sign"));

        // form POST: the same, fields signed with their plain values
        FormBody form = (FormBody) passed(params, at("/list")
                .post(new FormBody.Builder().add("title", "新 品").build()).build()).body();
        Map<String, String> fields = new HashMap<>();
        // The form fields go into a map because the test does not check their order.
        for (int i = 0; i < form.size(); i++) fields.put(form.name(i), form.value(i));
        assertEquals("新 品", fields.get("title"));
        assertEquals("1.0.0", fields.get("app_version"));
        assertEquals(md5("app_version=1.0.0&client_type=android&timestamp=" + fields.get("timestamp") + "&title=新 品"),
                fields.get("sign"));

        // multipart bodies stay; BX_NoBaseParam requests go out untouched
        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("f", "x").build();
        Request sent = passed(params, at("/list").post(upload).build());
        assertSame(upload, sent.body());
        // The multipart request gets no query parameters either.
        assertNull(sent.url().query());
        Request bare = at("/list?a=1").header("BX_NoBaseParam", "1").build();
        // With BX_NoBaseParam the same request object comes back, header included.
        assertSame(bare, passed(params, bare));
    }

    @Test
    public void versionsCompareNumberByNumber() {
        // Parts compare as numbers, so 10 beats 9 where a text comparison would not.
        assertEquals(1, VersionCheckUtil.compareVersion("1.10.0", "1.9.3"));
        assertEquals(-1, VersionCheckUtil.compareVersion("1.9.3", "1.10.0"));
        // A missing part counts as 0, so 1.2 equals 1.2.0.
        assertEquals(0, VersionCheckUtil.compareVersion("1.2", "1.2.0"));
        // Letters around the numbers do not change the result here.
        assertEquals(0, VersionCheckUtil.compareVersion("v1.2.beta", "1.2.0"));
        // An empty version is lower than 1.0, a null version is lower than 1.0, and null equals
        // empty.
        assertEquals(-1, VersionCheckUtil.compareVersion("", "1.0"));
        assertEquals(1, VersionCheckUtil.compareVersion("1.0", null));
        assertEquals(0, VersionCheckUtil.compareVersion(null, ""));
    }

    @Test
    public void timesShowAsTheScreensWriteThem() {
        // Below an hour the format is mm:ss; 3,599,999 ms is 59 min 59.999 s and the fraction is
        // dropped.
        assertEquals("59:59", DataUtil.getDiff(3599999));
        // From one hour up an hours field is added.
        assertEquals("01:00:00", DataUtil.getDiff(3600000));
        // A negative duration shows as zero.
        assertEquals("00:00", DataUtil.getDiff(-5000));
        // 75000 − 10000 = 65000 ms, which is 1 min 5 s, always written as hh:mm:ss.
        assertEquals("00:01:05", DataUtil.getDatePoor(75000, 10000));
        // An end earlier than the start gives all zeros rather than a negative time.
        assertEquals("00:00:00", DataUtil.getDatePoor(10000, 75000));
        // The method takes seconds, not milliseconds; both sides use the default time zone.
        long seconds = new GregorianCalendar(2020, 0, 31, 18, 30).getTimeInMillis() / 1000;
        assertEquals("2020-01-31 18:30", DataUtil.getSimpleFullTime2(seconds));
    }

    @Test
    public void cacheAnswersFromMemoryThenFromDisk() {
        ArrayList<Integer> list = new ArrayList<>(Arrays.asList(1, 2));
        BsnlCacheSDK.put("k.list", list);
        // The first read after put is served from memory as the same object.
        assertSame(list, BsnlCacheSDK.getObject("k.list"));
        BsnlCacheSDK.clearMap();                                 // as after a restart
        assertNotSame(list, BsnlCacheSDK.getObject("k.list"));
        // After the memory is cleared, a new but equal list is read back from disk.
        assertEquals(list, BsnlCacheSDK.getObject("k.list"));
        BsnlCacheSDK.put("k.list", null);                        // null stays in memory only
        assertEquals(list, BsnlCacheSDK.getObject("k.list"));

        BsnlCacheSDK.put("k.text", "文本");
        BsnlCacheSDK.clearMap();
        assertEquals("文本", BsnlCacheSDK.getString("k.text"));
        BsnlCacheSDK.remove("k.text");
        // A removed string reads as an empty string.
        assertEquals("", BsnlCacheSDK.getString("k.text"));
    }

    @Test
    public void liveSettingsDefaultOnlyWhileNoneSaved() {
        // While the saved list is empty, BINDING_HOURS falls back to "3".
        LiveSettingSDK.saveNewVersion(Collections.emptyList());
        assertEquals("3", LiveSettingSDK.get(LiveSettingSDK.Type.BINDING_HOURS));
        LiveSetting hours = new LiveSetting();
        hours.name = LiveSettingSDK.Type.BINDING_HOURS;
        hours.value = "2";
        LiveSettingSDK.saveNewVersion(Collections.singletonList(hours));
        assertEquals("2", LiveSettingSDK.get(LiveSettingSDK.Type.BINDING_HOURS));
        // Once any setting is saved, missing ones no longer get defaults: DAY_MAX reads null.
        assertNull(LiveSettingSDK.get(LiveSettingSDK.Type.DAY_MAX));
    }
}
