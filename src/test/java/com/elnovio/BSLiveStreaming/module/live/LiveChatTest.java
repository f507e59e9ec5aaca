/*
 * Exercises the room's chat against the server, a running MQTT broker and the device's greenDAO
 * store. setUp builds the cast through the app's own Retrofit service, reading
 * PersonInfoUtils.getUid after each sign-in: an anchor, the viewer named as helper of the round,
 * and a third user. The third user is connected through a plain Paho MqttClient that publishes to
 * the room's send topic and records everything on its receive topic in heard. Tests then open
 * LiveActivity with the round's detail as an extra. They check the IM fragment's adapter, rows
 * stored per round, and what the third user hears. RxJava errors are collected in rxErrors rather
 * than thrown, so a test can inspect them.
 */
package com.elnovio.BSLiveStreaming.module.live;

import static com.elnovio.BSLiveStreaming.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.TestSupport;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.util.PersonInfoUtils;
import com.elnovio.BSLiveStreaming.greendao.DaoSessionUtils;
import com.elnovio.BSLiveStreaming.greendao.auto.MqttLiveIMDao;
import com.elnovio.BSLiveStreaming.module.live.bean.ChatTokenBean;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.live.pop.LiveChatRecordPop;
import com.elnovio.BSLiveStreaming.module.live.utils.ImDealUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.module.live.view.LiveActivity;
import com.elnovio.BSLiveStreaming.module.live.view.LiveEndFragment;
import com.elnovio.BSLiveStreaming.module.live.view.im.LiveIMFragment;
import com.elnovio.BSLiveStreaming.module.live.view.luckdraw.LiveLuckDrawActivity;
import com.elnovio.BSLiveStreaming.mqtt.bean.MqttLiveBase;
import com.elnovio.BSLiveStreaming.mqtt.bean.db.MqttLiveIM;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.greendao.query.WhereCondition;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;

/** The room's chat over MQTT against the replacement server and the broker, and its storage. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {

    /**
     * Used both ways: to encode outgoing MqttLiveIM payloads and to decode what the receive topic
     * delivers.
     */
    private final Gson gson = new Gson();
    /**
     * The Paho callback adds from the client's own thread while the test thread iterates in
     * heardFrom, so a copy-on-write list keeps iteration from failing mid-add.
     */
    private final List<MqttLiveBase> heard = new CopyOnWriteArrayList<>();
    /**
     * Filled by the handler registered at the end of setUp, so errors from setUp's own blocking
     * calls are not collected.
     */
    private final List<Throwable> rxErrors = new CopyOnWriteArrayList<>();
    /**
     * viewer and viewerUid belong to the helper, memberUid to the third user, and anchorToken is
     * kept for raw server calls made as the anchor.
     */
    private String roundId, anchor, anchorToken, viewer, viewerUid, memberUid;
    private ChatTokenBean memberChat;
    private MqttClient member;
    /**
     * Set by openRoom; each test opens at most one room, and tearDown's closeScreens closes it.
     */
    private ActivityController<LiveActivity> room;

    /** A live round of an anchor with one helper (the viewer), and a third user who entered it, in its chat. */
    @Before
    public void setUp() throws Exception {
        TestSupport.broker();
        ImDealUtils.getInstance().destroy(new ArrayList<>()); // the chat's singleton, as another test may leave it
        viewer = TestSupport.newMobile();
        anchor = TestSupport.newMobile();
        // The viewer signs in first so that its uid can be named as helper when the anchor creates
        // the round.
        TestSupport.signIn(viewer, false);
        viewerUid = PersonInfoUtils.getUid();
        // createRound and startLive run right after the anchor's sign-in, as the anchor.
        anchorToken = TestSupport.signIn(anchor, true);
        roundId = TestSupport.createRound("c.png", "s.png", viewerUid);
        RetrofitUtils.getLiveService().startLive(roundId).blockingFirst();
        // The third user signs in last, enters the round under the name used in its messages, and
        // fetches its own chat token.
        TestSupport.signIn(TestSupport.newMobile(), false);
        memberUid = PersonInfoUtils.getUid();
        RetrofitUtils.getLiveService().getIntoLive("NO", roundId, "0", memberUid, "小王").blockingFirst();
        memberChat = RetrofitUtils.getLiveService().getChatToken(roundId).blockingFirst().getData();
        member = connect(memberChat);
        // Subscribes with QoS 1, and every payload is decoded as UTF-8 JSON into an MqttLiveBase.
        member.subscribe(memberChat.getReceTopic(), 1, (topic, m) ->
                heard.add(gson.fromJson(new String(m.getPayload(), StandardCharsets.UTF_8), MqttLiveBase.class)));
        RxJavaPlugins.setErrorHandler(rxErrors::add);
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.closeScreens();
        // Forcible disconnect with no quiesce time and up to 1000 ms to finish, then close
        // releases the client.
        member.disconnectForcibly(0, 1000);
        member.close();
        System.clearProperty("live.mqtt.url"); // other classes run without a chat broker, whatever the order
    }

    private static MqttClient connect(ChatTokenBean t) throws MqttException {
        // The broker URL comes from the token's protocol, endpoint and port. The client id is the
        // token's group id plus a random UUID, so repeated connections with one token never share
        // an id.
        MqttClient c = new MqttClient(t.getClientProtocol() + "://" + t.getEndPoint() + ":" + t.getClientProtocolPort(),
                t.getGroupId() + "@@@test" + UUID.randomUUID(), new MemoryPersistence());
        MqttConnectOptions o = new MqttConnectOptions();
        // Credentials follow the token's scheme: a username of "Token" joined with the access key
        // and instance id by "|", and the token itself as the password.
        o.setUserName("Token|" + t.getAccessKey() + "|" + t.getInstanceId());
        o.setPassword(t.getToken().toCharArray());
        c.connect(o);
        return c;
    }

    private static MqttLiveIM message(String roomId, String uid, String name, String content, long time) {
        // Builds a chat message of type 102 with a fresh message id on every call, so the receiver
        // never sees two messages share an id.
        MqttLiveIM m = new MqttLiveIM();
        m.setTime(time);
        m.setUserId(uid);
        m.setUserName(name);
        m.setType(102);
        m.setActionType(1);
        m.setContent(content);
        m.setRoomId(roomId);
        m.setUserLevel(1);
        m.setMessageId(UUID.randomUUID().toString());
        m.setPriority(3);
        return m;
    }

    /** The third user says something in the room. */
    private void say(String content) throws MqttException {
        send(102, content);
    }

    /** The third user sends a message of this type (not waiting for the broker's answer, which a muted user doesn't get). */
    private void send(int type, String content) throws MqttException {
        MqttLiveIM m = message(roundId, memberUid, "小王", content, System.currentTimeMillis());
        m.setType(type);
        // Publishes at QoS 1 without retain. publish returns once the message is handed over,
        // without waiting for any reply from the room.
        member.getTopic(memberChat.getSendTopic()).publish(gson.toJson(m).getBytes(StandardCharsets.UTF_8), 1, false);
    }

    /** Messages of an earlier visit to the room, stored on the device: "消息i" sent i s after the first. */
    private void stored(String uid, int from, int to) {
        // Messages are spaced one second apart starting 100 s ago, so the newest of 25 (i = 24) is
        // still 76 s in the past and earlier than anything sent live.
        long start = System.currentTimeMillis() - 100000;
        for (int i = from; i < to; i++) {
            MqttLiveIM m = message(roundId, uid, "观众", "消息" + i, start + i * 1000);
            // Receive time, live id and user id are set so that storedFor and the room's own
            // queries can find and order these rows.
            m.setReceivetTime(start + i * 1000);
            m.setLiveId(roundId);
            m.setUser_id(uid);
            // strJson is taken from m before it is set, so the stored JSON carries the message's
            // other fields.
            m.setStrJson(gson.toJson(m));
            DaoSessionUtils.insertObject(m);
        }
    }

    private List<MqttLiveIM> storedFor(String roomId) {
        List<WhereCondition> where = new ArrayList<>();
        where.add(MqttLiveIMDao.Properties.LiveId.eq(roomId));
        // Returns this round's stored rows ordered by receive time.
        return DaoSessionUtils.query(MqttLiveIM.class, where, 0, false, MqttLiveIMDao.Properties.ReceivetTime);
    }

    /** The room's user has joined the chat when the others hear its enter message (sent after it subscribed). */
    private MqttLiveBase joined() throws Exception {
        // Whoever signed in last is the room's user, since openRoom signs that user in.
        String uid = PersonInfoUtils.getUid();
        // Polls the heard list until that user's type-302 message arrives.
        TestSupport.waitUntil("enter message", () -> heardFrom(uid, 302) != null);
        return heardFrom(uid, 302);
    }

    private LiveIMFragment openRoom(String mobile) throws Exception {
        TestSupport.signIn(mobile, false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The detail is fetched as the room's user and passed to LiveActivity as its extra,
        // skipping Home.
        LiveRecordsBean bean = RetrofitUtils.getLiveService().getLiveDeTail(roundId).blockingFirst().getData();
        room = TestSupport.openController(LiveActivity.class, new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra(LiveActivity.EXTRA_LIVE_DATA, bean));
        Fragment interaction = room.get().getSupportFragmentManager().findFragmentById(R.id.fragment_interaction);
        // The IM fragment is a child of the interaction fragment, so it is found through the child
        // manager.
        return (LiveIMFragment) interaction.getChildFragmentManager().findFragmentById(R.id.fragment_im);
    }

    private static List<String> contents(List<MqttLiveIM> list) {
        List<String> all = new ArrayList<>();
        for (MqttLiveIM m : list) all.add(m.getContent());
        return all;
    }

    /**
     * Returns the first match in arrival order, or null when none has arrived yet.
     */
    private MqttLiveBase heardFrom(String uid, int type) {
        for (MqttLiveBase m : heard) {
            if (uid.equals(m.getUserId()) && m.getType() == type) return m;
        }
        return null;
    }

    @Test
    public void anchorSeesLinesAndLikesNotMutedLinesAndStoresThemOnLeaving() throws Exception {
        LiveIMFragment im = openRoom(anchor);
        // nothing stored yet: the empty first page passes, then the enter message goes out
        assertEquals(im.getString(R.string.im_enter_live_room), joined().getContent());
        for (Throwable e : rxErrors) {
            // Each collected error's stack trace is searched, so a failure inside the store's
            // helper is reported with its full trace.
            assertFalse(Log.getStackTraceString(e), Log.getStackTraceString(e).contains("LIveImDBUtils"));
        }

        say("主播好");
        TestSupport.waitUntil("chat line", () -> contents(im.adapter.getData()).contains("主播好"));
        RecyclerView list = im.getView().findViewById(R.id.recyclerview);
        // The row's text comes from the sender's name and the line, in the exact form the expected
        // string gives.
        assertEquals("助理小王：主播好", text(TestSupport.row(list, contents(im.adapter.getData()).indexOf("主播好")), R.id.tv_msg));

        // two likes: the server counts them and tells the room
        send(111, "1");
        send(111, "1");
        // Two like messages give the label 2点赞 and a server count of 2, so each like is counted
        // once.
        TestSupport.waitUntil("likes", () -> text(room.get(), R.id.tv_praise).equals("2点赞"));
        assertEquals(2, RetrofitUtils.getLiveService().getRoomNumber(roundId).blockingFirst().getData().getDoLikeNum());
        // a muted user's line doesn't reach the room; unmuted, the next one does
        RetrofitUtils.getLiveService().forbidden(roundId, 0, memberUid).blockingFirst();
        say("禁言中");
        member.unsubscribe("live/0"); // answered once the broker has taken the line (it handles a client's packets in order)
        RetrofitUtils.getLiveService().forbidden(roundId, 1, memberUid).blockingFirst();
        say("解禁了");
        // The broker handles the client's packets in order, so once the unmuted line shows, the
        // muted one would already have arrived; its absence at the next check therefore proves the
        // mute held.
        TestSupport.waitUntil("line after the mute", () -> contents(im.adapter.getData()).contains("解禁了"));
        assertFalse(contents(im.adapter.getData()).contains("禁言中"));

        // leaving stores the list and revokes the chat token: the broker then refuses it
        ChatTokenBean mine = LiveDataUtils.getInstance().getChatTokenBean();
        TestSupport.close(room);
        TestSupport.waitUntil("stored", () -> contents(storedFor(roundId)).contains("主播好"));
        TestSupport.waitUntil("token refused", () -> {
            try {
                // A successful connection means the token is still accepted; it is dropped and
                // polling goes on until connecting throws.
                connect(mine).disconnectForcibly(0, 1000);
                return false;
            } catch (MqttException e) {
                return true;
            }
        });
    }

    @Test
    public void storedMessagesShowOnEnteringAndOlderOnesOnScrollingUp() throws Exception {
        // Twenty-five stored rows are taken as a previous visit by the third user.
        stored(memberUid, 0, 25);
        LiveIMFragment im = openRoom(anchor);
        TestSupport.waitUntil("newest stored", () -> contents(im.adapter.getData()).contains("消息24"));
        // The first page holds the newest ten rows: 消息15 to 消息24.
        assertEquals("消息15", im.adapter.getData().get(0).getContent());
        RecyclerView list = im.getView().findViewById(R.id.recyclerview);
        // the user scrolls to the top (again, while the store is still busy with the first page)
        TestSupport.waitUntil("older stored", () -> {
            // Scrolling down and back up by the list's height brings the top into view on every
            // poll, which asks the store for the next older page.
            list.scrollBy(0, list.getHeight());
            list.scrollBy(0, -list.getHeight());
            return contents(im.adapter.getData()).contains("消息5");
        });
        // The older page adds ten rows, 消息5 to 消息14, ahead of 消息15, with no gap and no duplicate.
        assertEquals(contents(im.adapter.getData()).subList(0, 11), Arrays.asList("消息5", "消息6", "消息7", "消息8",
                "消息9", "消息10", "消息11", "消息12", "消息13", "消息14", "消息15"));
    }

    @Test
    public void chatRecordListsOneUsersMessagesOnceWithTheirTimes() throws Exception {
        stored(memberUid, 0, 12);
        // Two rows from another uid are stored in the same round to show the record keeps only the
        // chosen user's rows.
        stored("20002", 12, 14);
        LiveIMFragment im = openRoom(anchor);
        joined();
        say("还有吗");
        TestSupport.waitUntil("chat line", () -> contents(im.adapter.getData()).contains("还有吗"));

        // the record joins the user's shown lines (消息4..11, 还有吗) with its stored ones (消息0..11)
        LiveChatRecordPop pop = new LiveChatRecordPop(room.get(), memberUid);
        new XPopup.Builder(room.get()).asCustom(pop).show();
        RecyclerView list = pop.findViewById(R.id.recyclerView);
        BaseNewAdapter adapter = (BaseNewAdapter) list.getAdapter();
        // Waits for all 13 rows: the 12 stored ones plus the live line.
        TestSupport.waitUntil("stored ones", () -> adapter.getData().size() >= 13);
        List<MqttLiveIM> rows = adapter.getData();
        // each once, in the order received
        assertEquals(Arrays.asList("消息0", "消息1", "消息2", "消息3", "消息4", "消息5", "消息6", "消息7", "消息8",
                "消息9", "消息10", "消息11", "还有吗"), contents(rows));
        View row = TestSupport.row(list, 0);
        assertEquals(rows.get(0).getUserName() + "：" + rows.get(0).getContent(), text(row, R.id.tv_msg));
        // The time column formats the message's own time in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(rows.get(0).getTime())),
                text(row, R.id.tv_time));
    }

    @Test
    public void chatLineWithAnUnusableBrokerAddressDoesNotCrashTheRoom() throws Exception {
        // the server's chat tokens now name a broker address that the client can't use
        System.setProperty("live.mqtt.url", "mqtt://127.0.0.1:1");
        openRoom(viewer);
        // Waiting for a token ensures the room has fetched its chat details before the send is
        // tried.
        TestSupport.waitUntil("chat token", () -> !ImDealUtils.getInstance().isTokenEmpty());
        TestSupport.click(room.get(), R.id.tv_chat);
        TextView box = ShadowDialog.getLatestDialog().findViewById(R.id.editText);
        box.setText("大家好");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The box is cleared after the send, showing the room handled the send without crashing.
        assertEquals("", box.getText().toString());
    }

    @Test
    public void helperSendsLikesAndSeesTheDrawsWinnersAndTheEnd() throws Exception {
        LiveIMFragment im = openRoom(viewer);
        joined();
        TestSupport.click(room.get(), R.id.tv_chat);
        TextView box = ShadowDialog.getLatestDialog().findViewById(R.id.editText);
        box.setText("大家好");
        // The IME send action is what submits the line.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The third user hears the helper's line as type 102, and the helper's own list shows it
        // too.
        TestSupport.waitUntil("sent", () -> heardFrom(viewerUid, 102) != null);
        assertEquals("大家好", heardFrom(viewerUid, 102).getContent());
        TestSupport.waitUntil("own line", () -> contents(im.adapter.getData()).contains("大家好"));

        TestSupport.click(room.get(), R.id.layout_praise);
        // Tapping the praise layout sends one like, heard as type 111 with content 1.
        TestSupport.waitUntil("like", () -> heardFrom(viewerUid, 111) != null);
        assertEquals("1", heardFrom(viewerUid, 111).getContent());

        // the anchor shows a draw's winners (the third user): the helper's room opens them
        String draw = TestSupport.call(anchorToken, "POST", "api/zb-live/live-luck-draw/create?roundId=" + roundId + "&winNum=1&prize="
                + URLEncoder.encode("保温杯", "UTF-8") + "&slogan=" + URLEncoder.encode("好运来", "UTF-8"), null).getAsJsonObject().get("id").getAsString();
        TestSupport.call(anchorToken, "POST", "api/zb-live/live-luck-draw/winner-list/send?luckDrawId=" + draw, null);
        TestSupport.waitUntil("winners", () -> {
            // Each poll advances 100 ms of main-looper time so the room can react to the winners
            // message and queue the activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(room.get()).peekNextStartedActivity() != null;
        });
        assertEquals(LiveLuckDrawActivity.class.getName(), shadowOf(room.get()).getNextStartedActivity().getComponent().getClassName());
        // the anchor ends the round: the helper sees the end screen
        TestSupport.call(anchorToken, "GET", "api/zb-live/live-round/end/" + roundId, null);
        TestSupport.waitUntil("end screen", () ->
                room.get().getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof LiveEndFragment);
    }
}
