/*
 * Drives LoginActivity under Robolectric against the LiveServer from TestSupport.server(). The
 * path runs through a zone picked in ZoneCodeActivity and an SMS code requested and then read back
 * from the server with lastCode; the typed code must lead to HomeActivity with a token and the
 * phone cached. setUp grants READ_PHONE_STATE and opens a fresh activity for each test, and
 * closeScreens runs after each one. askCode is the shared step: it types the number, taps the code
 * button and waits until that button turns disabled, which the tests take as the countdown having
 * started. The last test swaps RxJava's computation scheduler for a TestScheduler so the countdown
 * can be moved forward by hand.
 */
package com.elnovio.BSLiveStreaming.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.TestSupport;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.module.home.ui.view.HomeActivity;
import com.elnovio.BSLiveStreaming.module.login.entity.ZoneCode;
import com.elnovio.BSLiveStreaming.module.login.ui.view.LoginActivity;
import com.elnovio.BSLiveStreaming.module.login.ui.view.ZoneCodeActivity;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import stubserver.LiveServer;

/** The login job against the replacement server: zone, SMS code, login, sync, home. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    private LiveServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // The permission is granted before the activity is opened, so it is already held from the
        // activity's first lifecycle call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity = TestSupport.open(LoginActivity.class, null);
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void askCode(String phone) throws Exception {
        type(R.id.edt_phone, phone);
        TestSupport.click(activity, R.id.tv_code_status);
        TestSupport.waitUntil("countdown", () -> !activity.findViewById(R.id.tv_code_status).isEnabled());
    }

    @Test
    public void pickedZoneAndRightCodeLogIn() throws Exception {
        TestSupport.click(activity, R.id.tv_zone_code);
        // In Robolectric, tapping the zone field only records the Intent; the test opens
        // ZoneCodeActivity itself with that Intent, so the picker gets the same extras.
        Intent zones = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoneCodeActivity.class.getName(), zones.getComponent().getClassName());
        ZoneCodeActivity picker = TestSupport.open(ZoneCodeActivity.class, zones);
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        // The codes load asynchronously, so the test waits for more than one row and the search
        // below does not run over a list that has not loaded yet.
        TestSupport.waitUntil("zone codes", () -> list.getAdapter().getItemCount() > 1);
        // If +852 appears more than once, the loop keeps the last matching position.
        int hongKong = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if ("+852".equals(((ZoneCode) ((BaseNewAdapter) list.getAdapter()).getItem(i)).region_code)) hongKong = i;
        }
        TestSupport.row(list, hongKong).performClick();
        // Picking a row must close the picker and hand +852 back to the login screen's zone field.
        assertTrue(picker.isFinishing());
        assertEquals("+852", ((TextView) activity.findViewById(R.id.tv_zone_code)).getText().toString());

        askCode("51234567");
        // The code is looked up under +852, so this passes only if the picked zone went with the
        // request. No button is pressed: typing the code is what starts the login.
        type(R.id.edt_code2, server.lastCode("+852", "51234567"));

        // getNextStartedActivity consumes each intent it returns, so every poll drops intents
        // started before HomeActivity until the home intent turns up.
        TestSupport.waitUntil("home opened", () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertFalse(BsnlCacheSDK.getTokenBySP().isEmpty());
        assertEquals("51234567", BsnlCacheSDK.getString("tag_cache_phone"));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        askCode("13800000001");
        String code = server.lastCode("+86", "13800000001");
        // The chosen value always differs from the real code: 000000, unless the real code is
        // 000000, in which case 111111.
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(R.id.edt_code2, wrong);

        // A refused code empties the code field; waiting for that makes the toast and cache checks
        // below run after the server has answered.
        TestSupport.waitUntil("code cleared", () -> ((TextView) activity.findViewById(R.id.edt_code2)).getText().length() == 0);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", BsnlCacheSDK.getTokenBySP());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shortChinaNumberSendsNoRequest() {
        // Seven digits with the default +86 zone: the activity rejects the number before any
        // request, so the button stays enabled and lastCode stays null.
        type(R.id.edt_phone, "1380000");
        TestSupport.click(activity, R.id.tv_code_status);

        assertEquals(activity.getString(R.string.input_phone_right), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.tv_code_status).isEnabled());
        assertNull(server.lastCode("+86", "1380000"));
    }

    @Test
    public void resendAfterCountdownGoesToTheNewlyTypedNumber() throws Exception {
        // Every use of Rx's computation scheduler now gets this one virtual clock, so timed work
        // such as the countdown moves only when the test triggers it or advances it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            type(R.id.edt_phone, "13800009001");
            TestSupport.click(activity, R.id.tv_code_status);
            TestSupport.waitUntil("countdown", () -> {
                // triggerActions runs whatever is already due at the current virtual time without
                // moving the clock, which lets the countdown start.
                clock.triggerActions();
                return !activity.findViewById(R.id.tv_code_status).isEnabled();
            });
            TestSupport.waitUntil("resend offered", () -> {
                // Each poll moves the clock 60 seconds until the button is enabled again, so the
                // test does not depend on the countdown's exact length.
                clock.advanceTimeBy(60, TimeUnit.SECONDS);
                return activity.findViewById(R.id.tv_code_status).isEnabled();
            });

            type(R.id.edt_phone, "13800009002");
            TestSupport.click(activity, R.id.tv_code_status);
            // This passes only if the second send used the newly typed number rather than the one
            // from the first send.
            TestSupport.waitUntil("code for the new number", () -> server.lastCode("+86", "13800009002") != null);
        } finally {
            // Restores the default computation scheduler even when a wait fails, so later tests
            // run on real time.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
