/*
 * Shared setup for the home tests. Before each test it gets the stub server from TestSupport and
 * the app's Retrofit service, and after each test it closes the screens TestSupport opened. round
 * creates a round through createLive and then finds its id by title in rounds, the first page of
 * up to 50. profile reads the signed-in user's data through the same service, blocking until it
 * arrives.
 */
package com.elnovio.BSLiveStreaming.module.home;

import static org.junit.Assert.assertEquals;

import com.elnovio.BSLiveStreaming.TestSupport;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.api.service.RetrofitService;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsTypeBean;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;

import stubserver.LiveServer;

/**
 * Shared steps of the home tests: the signed-in user's rounds and profile through the app's own
 * service, and the screens opened through TestSupport closed after each test.
 */
public abstract class HomeTestBase {

    protected LiveServer server;
    protected RetrofitService api;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.server();
        api = RetrofitUtils.getRetrofitService();
    }

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    /** Creates a round that begins the given days from now; its id. */
    protected String round(String title, int days) {
        Map<String, Object> form = new HashMap<>();
        form.put("liveTitle", title);
        form.put("intro", "新品介绍");
        form.put("coverImg", server.url() + "stub/download");
        form.put("shareImg", server.url() + "stub/download");
        // The start time is days whole days from now, to the minute, in the default time zone. For
        // days = 2 this adds 172,800,000 ms. The long literal keeps the product from overflowing
        // int.
        form.put("beginTimeRound", new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis() + days * 86400000L)));
        // A data code of 0 is the server's acceptance; anything else fails the setup here.
        assertEquals(0, api.createLive(form).blockingFirst().getData().code);
        // createLive's reply gives no id, so the round is found by title. The first match wins,
        // titles within one test must differ, and a round beyond the first 50 records is reported
        // as not listed.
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
