package com.elnovio.BSLiveStreaming;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.concurrent.Callable;

import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.api.service.RetrofitService;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.base.util.cache.CacheSDK;
import com.elnovio.BSLiveStreaming.module.login.entity.Login;
import com.elnovio.BSLiveStreaming.sdks.LoginSDK;

import stubserver.LiveServer;

/** Shared steps of the Robolectric tests: the replacement server and waiting for async work. */
public final class TestSupport {

    private static LiveServer server;

    private TestSupport() {
    }

    /** Starts the replacement server once per JVM on a free port and points the app at it. */
    public static synchronized LiveServer server() throws java.io.IOException {
        if (server == null) {
            server = LiveServer.start(0);
        }
        System.setProperty("live.server.url", server.url());
        // The app's caches are static and outlive the test's application: start as a new process.
        CacheSDK.instance = null;
        BsnlCacheSDK.clearMap();
        return server;
    }

    /**
     * Logs a new number in through the app's service and caches the session as the login screen
     * does; an anchor is also verified (real-name page visited) and approved. Returns the token.
     */
    public static String signIn(String mobile, boolean anchor) throws Exception {
        LiveServer s = server();
        RetrofitService api = RetrofitUtils.getRetrofitService();
        api.getVerify(mobile, "+86").blockingFirst();
        Login login = api.login(mobile, s.lastCode("+86", mobile), "+86").blockingFirst().getData();
        LoginSDK.cacheLoginCode(login);
        if (anchor) {
            String page = api.submitRealAuthInfo("张三", "11010519491231002X", "6222020200112233445", "中国银行",
                    "北京", mobile).blockingFirst().getData().certification_url;
            ((java.net.HttpURLConnection) new java.net.URL(page).openConnection()).getResponseCode();
            api.applyAuchor("").blockingFirst();
        }
        return login.token;
    }

    /** Runs the main looper until the condition holds (requests run on real threads). */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Lays the list out as a frame would and returns the row view at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
