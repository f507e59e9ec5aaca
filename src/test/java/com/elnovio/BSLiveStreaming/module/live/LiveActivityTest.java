/*
 * Drives the anchor's live-room screen end to end under Robolectric. Each test gets a freshly
 * registered anchor whose round is created through the server's HTTP endpoints, then reaches
 * LiveActivity by tapping Home's go-live button. Assertions check on-screen views and then read
 * the server back through the round list, round detail, heartbeat and notice endpoints, so each UI
 * action is matched against what the server recorded. The pusher is read from the
 * TXLivePusherUtils singleton for the room, and prompts from the newest dialog ShadowDialog
 * tracks. The helpers must run in order: openRoom sets home, and enter, start, prompt and confirm
 * build on it.
 */
package com.elnovio.BSLiveStreaming.module.live;

import static com.elnovio.BSLiveStreaming.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.TestSupport;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.BaseCommonDialog;
import com.elnovio.BSLiveStreaming.module.createLive.ui.view.LiveHelperFragment;
import com.elnovio.BSLiveStreaming.module.home.ui.view.HomeActivity;
import com.elnovio.BSLiveStreaming.module.home.ui.view.ModifyInformationActivity;
import com.elnovio.BSLiveStreaming.module.live.utils.TXLivePusherUtils;
import com.elnovio.BSLiveStreaming.module.live.view.LiveActivity;
import com.elnovio.BSLiveStreaming.module.live.view.LiveInteractionFragment;
import com.elnovio.BSLiveStreaming.module.live.view.LiveUiFragment;
import com.elnovio.BSLiveStreaming.module.live.view.PermissionsFragment;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.ui.BeautyControlView;
import com.google.gson.JsonObject;
import com.tencent.rtmp.TXLivePusher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.LiveServer;

/** The anchor's room against the replacement server, entered from Home's "go live". */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    private LiveServer server;
    /**
     * Identity of the current anchor: anchorWithRound fills all three, and a test may swap token
     * to act as a second session of the same mobile.
     */
    private String mobile, token, roundId;
    /**
     * Set by openRoom and reused by enter, so enter is only meaningful after openRoom has opened
     * Home.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // A round one minute ahead is accepted when the room starts it. Tests that need a refusal
        // call anchorWithRound again, which overwrites mobile, token and roundId with a new
        // anchor.
        anchorWithRound(1);
    }

    /** A new anchor with a round that begins in so many minutes, made through the server's endpoints. */
    private void anchorWithRound(int minutes) throws Exception {
        // A fresh mobile per call gives a new account, so the round list that round() reads holds
        // this anchor's round at index 0.
        mobile = TestSupport.newMobile();
        token = TestSupport.signIn(mobile, true);
        // The begin time is epoch milliseconds; the L keeps the product in long. For minutes = 120
        // the round begins 7,200,000 ms from now.
        TestSupport.call(token, "POST", "api/zb-live/live-round/create", "liveTitle=新品&intro=介绍&coverImg=c.png&shareImg=s.png"
                + "&beginTimeRound=" + (System.currentTimeMillis() + minutes * 60000L));
        // The id is read back from the list rather than from the create call's response.
        roundId = round().get("id").getAsString();
    }

    @After
    public void closeScreens() {
        // as the system does after finish(): the room releases its pusher and leaves
        TestSupport.closeScreens();
    }

    /**
     * Fetches the round again on every call, so live_status assertions see the server's state
     * after the UI acted rather than a cached copy.
     */
    private JsonObject round() throws Exception {
        return TestSupport.call(token, "GET", "api/zb-live/live-round/my/list", null).getAsJsonObject()
                .getAsJsonArray("records").get(0).getAsJsonObject();
    }

    /** Home's "go live" on the current round: the detail request, then the room. */
    private LiveActivity openRoom(boolean granted) throws Exception {
        // Granting both permissions before the room opens lets its interaction slot hold
        // LiveInteractionFragment; without them it holds PermissionsFragment, as the permission
        // tests show.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        }
        home = TestSupport.open(HomeActivity.class, null);
        // The go-live button becomes visible once Home has loaded the round, so clicking earlier
        // would have nothing to open.
        TestSupport.waitUntil("home round", () -> home.findViewById(R.id.tv_star_live).getVisibility() == View.VISIBLE);
        return enter();
    }

    /** Home's "go live" again, on the home screen openRoom opened. */
    private LiveActivity enter() throws Exception {
        TestSupport.click(home, R.id.tv_star_live);
        // The click only queues an activity start on Home; follow then launches the queued
        // LiveActivity.
        TestSupport.waitUntil("room opened", () -> shadowOf(home).peekNextStartedActivity() != null);
        return TestSupport.follow(home, LiveActivity.class);
    }

    private Fragment interaction(LiveActivity room) {
        // The slot whose fragment type shows whether the room is past its permission check.
        return room.getSupportFragmentManager().findFragmentById(R.id.fragment_interaction);
    }

    private TXLivePusher pusher(LiveActivity room) {
        return TXLivePusherUtils.getInstance(room).livePusher;
    }

    private TXLivePusher start(LiveActivity room) throws Exception {
        // Tapping start is asynchronous, so the pusher is polled until it reports pushing before
        // it is returned.
        TestSupport.click(room, R.id.tv_start_live);
        TestSupport.waitUntil("pushing", pusher(room)::isPushing);
        return pusher(room);
    }

    /** Waits for the room's prompt (a BaseCommonDialog) and returns its message. */
    private String prompt() throws Exception {
        // Both checks are needed: the newest dialog may be of another type, or already dismissed.
        TestSupport.waitUntil("prompt", () -> ShadowDialog.getLatestDialog() instanceof BaseCommonDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ((BaseCommonDialog) ShadowDialog.getLatestDialog()).tv_message.getText().toString();
    }

    private void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_agree).performClick();
        // Idling the main looper runs the callbacks the agree button posts, so the assertions that
        // follow see the room after its reaction.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anchorOpensRoundAndStartsPushing() throws Exception {
        // into the room, back to home, and into the room a second time
        openRoom(true).onBackPressed();
        LiveActivity room = enter();
        assertTrue(interaction(room) instanceof LiveInteractionFragment);
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.fragment_live) instanceof LiveUiFragment);
        assertEquals("预告", text(room, R.id.tv_tag));
        // The pusher's preview is bound to this room's own surface view.
        assertSame(room.findViewById(R.id.surface_view), pusher(room).getPreviewView());

        TXLivePusher pusher = start(room);
        // The pusher's URL must equal the push_url the server returns for the round's detail.
        assertEquals(TestSupport.call(token, "GET", "api/zb-live/live-round/detail/" + roundId, null).getAsJsonObject()
                .get("push_url").getAsString(), pusher.getPushUrl());
        assertEquals("直播中", text(room, R.id.tv_tag));
        assertEquals("结束直播", text(room, R.id.tv_start_live));
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_countdown).getVisibility());
        // Once pushing, the server reports status 3 for the round.
        assertEquals(3, round().get("live_status").getAsInt());
        // The watch-count layout shows only after the room has polled its counts, hence the wait.
        TestSupport.waitUntil("room counts", () -> room.findViewById(R.id.layout_watch_info).getVisibility() == View.VISIBLE);
        TestSupport.click(room, R.id.iv_switch);
        // The pusher starts on the front camera, so one tap on switch leaves it on the back one.
        assertFalse(pusher.isFrontCamera());
    }

    @Test
    public void startTooEarlyIsRefusedWithItsReason() throws Exception {
        // Replaces the one-minute round with a new anchor whose round begins two hours ahead.
        anchorWithRound(120);
        LiveActivity room = openRoom(true);
        TestSupport.click(room, R.id.tv_start_live);
        assertTrue(prompt().startsWith("未到开播时间"));
        confirm();
        // Confirming the refusal finishes the room, and the server keeps status 2, not the 3 a
        // successful start gives.
        assertTrue(room.isFinishing());
        assertEquals(2, round().get("live_status").getAsInt());
    }

    @Test
    public void anotherDeviceIsAskedBeforeItTakesOver() throws Exception {
        // The round is started under the first session before the second device signs in.
        TestSupport.call(token, "GET", "api/zb-live/live-round/start/" + roundId, null);
        String first = token;
        token = TestSupport.signIn(mobile, false);
        // The second session signs in with false and a different ANDROID_ID, so the room sees
        // another device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-b");
        LiveActivity room = openRoom(true);
        assertTrue(prompt().startsWith("检测到另外一台设备正在直播中"));
        // The room asks first and pushes nothing until the anchor confirms.
        assertFalse(pusher(room).isPushing());
        confirm();
        TestSupport.waitUntil("pushing", pusher(room)::isPushing);
        token = first;
        // After the takeover, the first session's heartbeat answers 1.
        assertEquals(1, TestSupport.call(token, "POST", "api/zb-live/v2/live-round/heart-beat/" + roundId, "unuse=")
                .getAsJsonObject().get("heartbeatResult").getAsInt());
    }

    @Test
    public void beautyPanelRendersThePushedFrames() throws Exception {
        LiveActivity room = openRoom(true);
        View panel = room.findViewById(R.id.faceunity_control);
        TestSupport.click(room, R.id.iv_beauty);
        assertTrue(panel.isShown());
        // While the beauty panel is shown, the bottom bar is hidden but keeps its space
        // (INVISIBLE).
        assertEquals(View.INVISIBLE, room.findViewById(R.id.layout_bottom).getVisibility());
        FURenderer renderer = ((BeautyControlView) panel).getOnFaceUnityControlListener();
        // The video process listener hands back the same texture id, 7, for a 720 by 1280 frame,
        // and after this call the panel's renderer reports its surface as created.
        assertEquals(7, pusher(room).getVideoProcessListener().onTextureCustomProcess(7, 720, 1280));
        assertTrue(renderer.isSurfaceCreated());
        TestSupport.click(room, R.id.iv_beauty);
        assertFalse(panel.isShown());
    }

    private void sendNotice(LiveActivity room, String notice) {
        // Opens the settings menu, then its notice item, which shows a sheet dialog with the text
        // box and submit button.
        TestSupport.click(room, R.id.tv_set);
        TestSupport.click(room, R.id.tv_notice);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.editText)).setText(notice);
        sheet.findViewById(R.id.tv_submit).performClick();
        // Idling runs the submit's posted work so the toast or request it triggers has been
        // issued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noticeIsRefusedBeforeTheStartAndSentWhileLive() throws Exception {
        LiveActivity room = openRoom(true);
        sendNotice(room, "今晚八点开播");
        // Before the start, the room refuses the notice with a toast and sends nothing.
        assertEquals("未开播不能发送公告", ShadowToast.getTextOfLatestToast());

        start(room);
        sendNotice(room, "下单立减");
        TestSupport.waitUntil("sent", () -> "公告发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the notice back from the server, proving the text sent while live was stored for
        // this round.
        assertEquals("下单立减", TestSupport.call(token, "POST", "api/zb-live/live-notice/get/" + roundId, "")
                .getAsJsonObject().get("notice").getAsString());
    }

    @Test
    public void settingsReachThePusherAssistantsAndInfo() throws Exception {
        LiveActivity room = openRoom(true);
        TestSupport.click(room, R.id.tv_set);
        TestSupport.click(room, R.id.tv_mute);
        TestSupport.click(room, R.id.tv_mirror_flip);
        // One tap each: the pusher then reports muted and not mirrored.
        assertTrue(pusher(room).isMute());
        assertFalse(pusher(room).isMirror());

        TestSupport.click(room, R.id.tv_assistant);
        // The assistants item places LiveHelperFragment in the room's container slot.
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LiveHelperFragment);
        // the back key closes the assistants' popup, and its fragment goes with it
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idling lets the popup's dismissal and the fragment's removal finish before the slot is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(room.getSupportFragmentManager().findFragmentById(R.id.container));

        TestSupport.click(room, R.id.tv_update_info);
        // The info item starts ModifyInformationActivity from the room.
        assertEquals(ModifyInformationActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void netInfoShowsThePushersFigures() throws Exception {
        LiveActivity room = openRoom(true);
        start(room);
        // Right after the start, the net tip shows the pusher's figure of 2048K/S.
        assertEquals("2048K/S", text(room, R.id.tv_net_tips));
        TestSupport.click(room, R.id.tv_set);
        TestSupport.click(room, R.id.tv_net);
        // The net panel first shows 0kb/s. After two seconds of main-looper time it shows the
        // pusher's 2048kb/s and its 720 by 1280 resolution.
        assertEquals("0kb/s", text(room, R.id.tv_speed));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("2048kb/s", text(room, R.id.tv_speed));
        assertEquals("720*1280", text(room, R.id.tv_res));
    }

    @Test
    public void pauseClosesTheRoomAndHomeCountsDown() throws Exception {
        LiveActivity room = openRoom(true);
        start(room);
        // Tapping the start button while live opens the menu that holds pause and end.
        TestSupport.click(room, R.id.tv_start_live);
        TestSupport.click(room, R.id.tv_pause);
        confirm();
        TestSupport.waitUntil("room closed", () -> {
            // Each poll advances 300 ms of main-looper time, so the room's delayed close gets to
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return room.isFinishing();
        });
        // After the pause, the server reports status 4 for the round.
        assertEquals(4, round().get("live_status").getAsInt());
        HomeActivity home = TestSupport.open(HomeActivity.class, null);
        // A new Home shows the paused round's countdown in tv_red.
        TestSupport.waitUntil("pause countdown", () -> text(home, R.id.tv_red).startsWith("直播暂停中"));
    }

    @Test
    public void endCountsDownAndEndsTheRound() throws Exception {
        LiveActivity room = openRoom(true);
        start(room);
        TestSupport.click(room, R.id.tv_start_live);
        TestSupport.click(room, R.id.tv_end);
        confirm();
        // Confirming the end shows a countdown starting at 3.
        assertEquals("3", text(room, R.id.tv_countdown));
        TestSupport.waitUntil("room closed", () -> {
            // Each poll advances one second, stepping the countdown down until the room finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return room.isFinishing();
        });
        // Once the room has closed, the server reports status 5.
        assertEquals(5, round().get("live_status").getAsInt());
    }

    @Test
    public void missingPermissionsAreAskedForThenTheRoomOpens() throws Exception {
        LiveActivity room = openRoom(false);
        assertTrue(interaction(room) instanceof PermissionsFragment);
        // Each button asks for one permission. Once both are granted, the interaction slot
        // switches to LiveInteractionFragment.
        TestSupport.click(room, R.id.tv_camera_permissions);
        TestSupport.answerPermissions(room, true);
        TestSupport.click(room, R.id.tv_audio_permissions);
        TestSupport.answerPermissions(room, true);
        TestSupport.waitUntil("room", () -> interaction(room) instanceof LiveInteractionFragment);
    }

    @Test
    public void cameraDeniedTwiceLeadsToTheSettingsDialog() throws Exception {
        LiveActivity room = openRoom(false);
        TestSupport.click(room, R.id.tv_camera_permissions);
        TestSupport.answerPermissions(room, false);
        // A first denial shows no prompt: either no dialog exists or the newest one is not
        // showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        TestSupport.click(room, R.id.tv_camera_permissions);
        TestSupport.answerPermissions(room, false);
        // The second denial brings the prompt that sends the user to settings, and the room stays
        // on PermissionsFragment.
        assertEquals("需要相机权限，请到设置中开启", prompt());
        assertTrue(interaction(room) instanceof PermissionsFragment);
    }
}
