/*
 * Robolectric tests in which the device's user is the assistant of another user's round, opens it
 * from MyLiveStreamingActivity, and watches it through the players held by TXPlayerUtils. watch
 * sets the round up on the server, optionally ends it, and opens the room once the player reports
 * it is playing. The tests then check the stream URLs, the definition pop, playback seeking, and
 * how the room reacts to chat messages. message posts those messages on RxBus as MqttLiveBus
 * events and runs the main looper so the room handles them at once.
 */
package com.elnovio.BSLiveStreaming.module.live;

import static com.elnovio.BSLiveStreaming.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.TestSupport;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.util.PersonInfoUtils;
import com.elnovio.BSLiveStreaming.module.home.ui.view.MyLiveStreamingActivity;
import com.elnovio.BSLiveStreaming.module.live.bus.MqttLiveBus;
import com.elnovio.BSLiveStreaming.module.live.pop.LiveDefinitionPop;
import com.elnovio.BSLiveStreaming.module.live.utils.TXPlayerUtils;
import com.elnovio.BSLiveStreaming.module.live.view.LiveActivity;
import com.elnovio.BSLiveStreaming.module.live.view.LiveEndFragment;
import com.elnovio.BSLiveStreaming.module.live.view.PlayBackInteractionFragment;
import com.elnovio.BSLiveStreaming.module.live.view.PlayLiveInteractionFragment;
import com.elnovio.BSLiveStreaming.mqtt.bean.MqttLiveBase;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** An assistant watches the anchor's round: live player, definition, settings, playback, end. */
@RunWith(RobolectricTestRunner.class)
public class WatchRoomTest {

    /**
     * anchor keeps the anchor's mobile, from which the end screen's expected name is built.
     */
    private String roundId, anchor;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void leave() {
        // leaving the room releases the player and the room's data, as the app does
        TestSupport.closeScreens();
    }

    /** An anchor's round with this device's user as assistant, started (and ended) by the anchor. */
    private LiveActivity watch(boolean ended) throws Exception {
        // The order of sign-ins matters. The helper's uid is read while the helper is signed in,
        // then the anchor signs in to create the round naming that uid and start it. Finally the
        // helper signs in again, so the app opens the room as the assistant.
        String helper = TestSupport.newMobile();
        TestSupport.signIn(helper, false);
        String uid = PersonInfoUtils.getUid();
        anchor = TestSupport.newMobile();
        TestSupport.signIn(anchor, true);
        roundId = TestSupport.createRound("c.png", "s.png", uid);
        RetrofitUtils.getLiveService().startLive(roundId).blockingFirst();
        if (ended) RetrofitUtils.getLiveService().endLive(roundId).blockingFirst();
        TestSupport.signIn(helper, false);

        MyLiveStreamingActivity mine = TestSupport.open(MyLiveStreamingActivity.class, null);
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        TestSupport.waitUntil("my rounds", () -> list.getAdapter().getItemCount() > 0);
        // tv_star_live starts the room. getNextStartedActivity takes the started intent so that
        // TestSupport.open can launch LiveActivity with it.
        TestSupport.row(list, 0).findViewById(R.id.tv_star_live).performClick();
        Intent[] next = new Intent[1];
        TestSupport.waitUntil("room opened", () -> (next[0] = shadowOf(mine).getNextStartedActivity()) != null);
        LiveActivity room = TestSupport.open(LiveActivity.class, next[0]);
        TestSupport.waitUntil("player started", () -> utils(room).isPlaying());
        return room;
    }

    private static TXPlayerUtils utils(LiveActivity room) {
        // The same TXPlayerUtils instance is used for both the player checks and the live and
        // playback player fields.
        return TXPlayerUtils.getInstance(room);
    }

    @Test
    public void assistantWatchesTheLiveStreamMuted() throws Exception {
        LiveActivity room = watch(false);
        TXLivePlayer player = utils(room).livePlayer;
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.fragment_interaction) instanceof PlayLiveInteractionFragment);
        // a phone network picks the 4G stream
        assertEquals("rtmp://127.0.0.1/live/" + roundId + "_sd", player.getPlayUrl());
        assertEquals(7, player.getPlayType());
        assertEquals("标清", text(room, R.id.iv_definition));
        // Even after 3 seconds of clock time the assistant's live player is still muted; only the
        // settings' mute button turns the sound on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(player.isMute());

        TestSupport.click(room, R.id.tv_set);
        TestSupport.click(room, R.id.tv_mute);
        assertFalse(player.isMute());
    }

    @Test
    public void definitionSwitchesTheStream() throws Exception {
        LiveActivity room = watch(false);
        TestSupport.click(room, R.id.iv_definition);
        ViewGroup content = room.findViewById(android.R.id.content);
        // The definition pop is the content's last child, since it was attached most recently.
        View pop = content.getChildAt(content.getChildCount() - 1);
        assertTrue(pop instanceof LiveDefinitionPop);
        // Row 0 picks 高清, which plays the URL without the _sd suffix and closes the pop.
        TestSupport.row(pop.findViewById(R.id.recyclerview), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("rtmp://127.0.0.1/live/" + roundId, utils(room).livePlayer.getPlayUrl());
        assertEquals("高清", text(room, R.id.iv_definition));
        assertFalse(pop.isAttachedToWindow());
    }

    @Test
    public void endedRoundPlaysBackAndSeeks() throws Exception {
        LiveActivity room = watch(true);
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.fragment_interaction) instanceof PlayBackInteractionFragment);
        TXVodPlayer vod = utils(room).player;
        assertEquals("http://127.0.0.1/vod/" + roundId + "_sd.mp4", vod.getPlayUrl());
        // playback is heard once the picture shows (3 s after the first frame)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(vod.isMute());
        TextView time = room.findViewById(R.id.tv_time);
        // The total of 10:00 shown here comes from the playback's duration.
        TestSupport.waitUntil("progress shown", () -> "00:00/10:00".equals(time.getText().toString()));

        SeekBar bar = room.findViewById(R.id.seekBar);
        // Simulates a user drag with the listener's start and stop calls around setProgress.
        // Progress counts seconds, so 75 shows as 01:15 and is the position the player seeks to.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(75);
        drag.onStopTrackingTouch(bar);
        TestSupport.waitUntil("seek shown", () -> "01:15/10:00".equals(time.getText().toString()));
        assertEquals(75, vod.getSeekPosition());

        // iv_play toggles playback, so clicking it while playing pauses the player.
        TestSupport.click(room, R.id.iv_play);
        assertTrue(vod.isPaused());
    }

    private static void message(int type, String content) {
        MqttLiveBase bean = new MqttLiveBase();
        bean.setType(type);
        bean.setContent(content);
        RxBus.getDefault().post(new MqttLiveBus(type, bean));
        // Running the looper lets the room's subscribers handle the message before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pauseResumeAndEndReachTheViewer() throws Exception {
        LiveActivity room = watch(false);
        // Type 203 stops playback and shows the live_pause title in ll_error. Type 204 resumes
        // playback.
        message(203, "");
        assertFalse(utils(room).isPlaying());
        assertEquals(room.getString(R.string.live_pause), text(room.findViewById(R.id.ll_error), R.id.tv_title));
        message(204, "");
        TestSupport.waitUntil("playing again", () -> utils(room).isPlaying());

        // Type 205 ends the round: the player stops and LiveEndFragment replaces
        // android.R.id.content, showing the anchor's name.
        message(205, "违规");
        assertFalse(utils(room).isPlaying());
        Fragment end = room.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(end instanceof LiveEndFragment);
        assertEquals("用户" + anchor.substring(7), text(end.getView(), R.id.tv_name));
    }

    @Test
    public void removedAssistantLeavesTheRoom() throws Exception {
        LiveActivity room = watch(false);
        // Type 202 with content 1 leaves playback running. With this user's own uid it stops the
        // player and shows a dialog, whose agree button finishes the room.
        message(202, "1");
        assertTrue(utils(room).isPlaying());
        message(202, PersonInfoUtils.getUid());
        assertFalse(utils(room).isPlaying());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_agree).performClick();
        assertTrue(room.isFinishing());
    }
}
