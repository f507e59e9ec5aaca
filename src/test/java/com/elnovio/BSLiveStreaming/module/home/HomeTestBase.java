package com.elnovio.BSLiveStreaming.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elnovio.BSLiveStreaming.TestSupport;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.api.service.RetrofitService;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsTypeBean;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.LiveServer;

/**
 * Shared steps of the home tests: the signed-in user's rounds and profile through the app's own
 * service, and screens that are destroyed after the test so their bus subscriptions end with it.
 */
public abstract class HomeTestBase {

    protected LiveServer server;
    protected RetrofitService api;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = TestSupport.server();
        api = RetrofitUtils.getRetrofitService();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Opens the screen that from has just started, which must be of this type. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Creates a round that begins the given days from now; its id. */
    protected String round(String title, int days) {
        Map<String, Object> form = new HashMap<>();
        form.put("liveTitle", title);
        form.put("intro", "新品介绍");
        form.put("coverImg", server.url() + "stub/download");
        form.put("shareImg", server.url() + "stub/download");
        form.put("beginTimeRound", new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis() + days * 86400000L)));
        assertEquals(0, api.createLive(form).blockingFirst().getData().code);
        for (LiveRecordsTypeBean each : rounds()) {
            if (title.equals(each.getLive_title())) {
                return each.getId();
            }
        }
        throw new AssertionError("round not listed: " + title);
    }

    protected List<LiveRecordsTypeBean> rounds() {
        return api.getLiveList(1, 50).blockingFirst().getData().getRecords();
    }

    protected PersonInfo profile() {
        return api.getPersonInfo().blockingFirst().getData();
    }
}
