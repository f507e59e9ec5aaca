package com.elnovio.BSLiveStreaming;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.api.service.RetrofitService;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.base.util.cache.CacheSDK;
import com.elnovio.BSLiveStreaming.module.login.entity.Login;
import com.elnovio.BSLiveStreaming.sdks.LoginSDK;

import stubserver.ChatBroker;
import stubserver.LiveServer;

/** Shared steps of the Robolectric tests: the replacement server, users, rounds, screens and waiting for async work. */
public final class TestSupport {

    private static LiveServer server;
    private static ChatBroker broker;
    private static int mobiles = (int) (System.nanoTime() % 9000000);
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    private static ShadowActivity.PermissionsRequest answered;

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

    /** Starts the server's chat broker once per JVM on a free port; the server's chat tokens then point at it. */
    public static synchronized void broker() throws java.io.IOException {
        if (broker == null) {
            broker = ChatBroker.start(server(), 0);
        }
        System.setProperty("live.mqtt.url", "tcp://127.0.0.1:" + broker.port());
    }

    /** A +86 mobile number that no test has used yet in this JVM. */
    public static String newMobile() {
        return "136" + (10000000 + mobiles++);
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
        // the home screen (not opened here) would replace an earlier user's detail here
        BsnlCacheSDK.remove("tag_cache_user_info");
        return login.token;
    }

    /**
     * Creates a round of the signed-in anchor through the app's service that begins in a minute,
     * with these pictures and, unless null, this assistant; returns its id.
     */
    public static String createRound(String cover, String share, String assistantUid) {
        Map<String, Object> form = new HashMap<>();
        form.put("liveTitle", "新品");
        form.put("intro", "介绍");
        form.put("coverImg", cover);
        form.put("shareImg", share);
        form.put("beginTimeRound", String.valueOf(System.currentTimeMillis() + 60000));
        if (assistantUid != null) {
            form.put("assistantItemsJson", "[\"" + assistantUid + "\"]");
        }
        RetrofitUtils.getRetrofitService().createLive(form).blockingFirst();
        return RetrofitUtils.getRetrofitService().getLiveList(1, 20).blockingFirst().getData().getRecords().get(0).getId();
    }

    /** Builds the screen through create, start and resume; closeScreens destroys it after the test. */
    public static <T extends Activity> ActivityController<T> openController(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(screen);
        return screen;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return openController(type, intent).get();
    }

    /** Opens the screen that from has just started, which must be of this type. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Destroys the screen now, as the system does after finish(); closeScreens then leaves it alone. */
    public static void close(ActivityController<?> screen) {
        OPENED.remove(screen);
        screen.pause().stop().destroy();
    }

    /** Destroys the screens the test opened, so that their bus subscriptions end with it (call it in @After). */
    public static void closeScreens() {
        for (ActivityController<?> screen : OPENED) {
            screen.pause().stop().destroy();
        }
        OPENED.clear();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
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

    /**
     * Answers the screen's last permission request as the system's dialog would: the screen pauses
     * under the dialog, the permissions are granted or denied, and the screen gets the dialog's
     * result and resumes. A denial asks for a rationale next time, a second one is final ("don't
     * ask again").
     */
    public static void answerPermissions(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) throw new AssertionError("no permission request pending on " + activity);
        answered = request;
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(activity);
        PackageManager pm = activity.getPackageManager();
        for (String name : request.requestedPermissions) {
            if (allow) shadowOf(activity.getApplication()).grantPermissions(name);
            else shadowOf(pm).setShouldShowRequestPermissionRationale(name, !activity.shouldShowRequestPermissionRationale(name));
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        Intent result = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(activity).receiveResult(pm.buildRequestPermissionsIntent(request.requestedPermissions), Activity.RESULT_OK, result);
        system.callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drags a finger through the view's window from a quarter of the view's height away from its
     * middle to the same distance past it, down or up, holding still before the lift so that
     * nothing flings on; then runs the main looper.
     */
    public static void drag(View view, boolean up) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, from = at[1] + view.getHeight() * (up ? 3 : 1) / 4f;
        float by = view.getHeight() / (up ? -20f : 20f);
        long t = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, from + by * i, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, from + by * 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, from + by * 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the server as the app of the user with this token would (form values URL-encoded); returns the answer's data, which must be a success. */
    public static JsonElement call(String token, String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("live.server.url") + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("token", token);
        if (form != null) {
            StringBuilder body = new StringBuilder();
            for (String kv : form.split("&")) {
                if (kv.isEmpty()) continue;
                String[] p = kv.split("=", 2);
                body.append(body.length() > 0 ? "&" : "").append(p[0]).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
            }
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JsonObject answer = new JsonParser().parse(s.next()).getAsJsonObject();
            assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
            return answer.get("data");
        }
    }
}
