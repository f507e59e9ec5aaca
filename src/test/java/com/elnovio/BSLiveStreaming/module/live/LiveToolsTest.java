/*
 * Robolectric tests that drive the anchor's LiveActivity through its room tools and check both the
 * screens and the server's records through the LiveService from svc(). Before each test, setUp
 * signs in three new users, keeps the third as the anchor, creates a round with two goods, and has
 * the two viewers enter it with raw HTTP calls. The tests then click views, wait with until so the
 * main looper's clock moves on, and look up pops and fragments with pop, fragment and next. The
 * fields roundId, anchorToken and viewers are shared by the setup and the tests, and closeScreens
 * runs after each test.
 */
package com.elnovio.BSLiveStreaming.module.live;

import static com.elnovio.BSLiveStreaming.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.TestSupport;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.api.service.LiveService;
import com.elnovio.BSLiveStreaming.base.widget.live.LiveShareDialog;
import com.elnovio.BSLiveStreaming.module.live.bean.*;
import com.elnovio.BSLiveStreaming.module.live.pop.*;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.module.live.view.*;
import com.elnovio.BSLiveStreaming.module.live.view.forbidden.ForbiddenFragment;
import com.elnovio.BSLiveStreaming.module.live.view.forbidden.SearchUserFragment;
import com.elnovio.BSLiveStreaming.module.live.view.goods.CouponActivity;
import com.elnovio.BSLiveStreaming.module.live.view.goods.LiveGoodsFragment;
import com.elnovio.BSLiveStreaming.module.live.view.luckdraw.LiveLuckDrawActivity;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.elnovio.BSLiveStreaming.sdks.WechatSDK;
import com.elnovio.BSLiveStreaming.mqtt.bean.MqttLiveBase;
import com.elnovio.BSLiveStreaming.module.live.bus.MqttLiveBus;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.disposables.Disposable;

/** The room's tools against the replacement server: forbid, goods and bubble, add goods, coupons, draws, majia, share. */
@RunWith(RobolectricTestRunner.class)
public class LiveToolsTest {

    /**
     * roundId is the round created in setUp. anchorToken is the token from the third sign-in, the
     * one whose second argument is true.
     */
    private String roundId, anchorToken;
    /**
     * Nicknames are built as "用户" plus the mobile from index 7 on; for an 11-character mobile that
     * keeps the last four characters. After setUp the list holds the two viewers' names only.
     */
    private final List<String> viewers = new ArrayList<>();

    /** Two viewers, then the anchor (the app's login) with a round holding goods B1004 and P2001 that both viewers entered. */
    @Before
    public void setUp() throws Exception {
        // Holds the tokens in sign-in order, so indexes 0 and 1 are the viewers and index 2 is the
        // anchor.
        List<String> tokens = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            String mobile = TestSupport.newMobile();
            tokens.add(TestSupport.signIn(mobile, i == 2));
            viewers.add("用户" + mobile.substring(7));
        }
        anchorToken = tokens.get(2);
        // remove(int) removes by index, which drops the anchor's name added by the third loop
        // pass.
        viewers.remove(2);
        // The file path from this response is passed as both image arguments of createRound.
        String img = svc().getMiniProgramCode("cover", "", 320, 4).blockingFirst().getData().getFile_path();
        roundId = TestSupport.createRound(img, img, null);
        // The order of these two calls sets the goods list that the goods tests expect, with
        // tv_bubble taps on row 1 acting on P2001.
        svc().addGoods("1", "0", "1", "B1004", "电动牙刷", roundId, "BIXUAN").blockingFirst();
        svc().addGoods("1", "0", "4", "P2001", "抽纸 24包", roundId, "PDD").blockingFirst();
        // Each viewer posts the round-entry statistic with its own token in the "token" header;
        // the draw test needs both of them in the round so they can be drawn as winners.
        for (int i = 0; i < 2; i++) {
            // the viewer's own app enters the round
            HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.server().url()
                    + "api/live-bx-app-api/live-statistics/into-live-round/statistics?roundId=" + roundId).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("token", tokens.get(i));
            assertEquals(200, c.getResponseCode());
        }
    }

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    private static LiveService svc() {
        return RetrofitUtils.getLiveService();
    }

    /** The anchor's own room, as LiveActivity.start opens it with the round's detail; live: started with its button. */
    private LiveActivity openRoom(boolean live) throws Exception {
        // Camera and audio permissions are granted on the shadowed application before the room
        // opens, so the room's permission checks succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The round's detail is fetched again from the server, so the room opens with the current
        // state, including the goods added in setUp.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra(LiveActivity.EXTRA_LIVE_DATA,
                svc().getLiveDeTail(roundId).blockingFirst().getData());
        LiveActivity room = TestSupport.open(LiveActivity.class, intent);
        if (live) start(room);
        return room;
    }

    private void start(LiveActivity room) throws Exception {
        TestSupport.click(room, R.id.tv_start_live);
        // The click alone does not prove the room went live; the wait goes on until
        // LiveDataUtils.isLive returns true.
        until("live", LiveDataUtils::isLive);
    }

    private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // peekNextStartedActivity leaves the started intent in place, so TestSupport.follow can
        // still use it once the wait ends.
        until(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return TestSupport.follow(from, type);
    }

    /** Waits while the main looper's clock runs on (lists load after delays, pops lay out in frames). */
    private static void until(String what, Callable<Boolean> condition) throws Exception {
        // Each poll first moves the main looper's clock by 100 ms, so that delayed posts and popup
        // layouts can run before the condition is checked again.
        TestSupport.waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    private static <T extends View> T pop(Activity a, Class<T> type) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // The loop walks the content's children from last to first, so the most recently attached
        // view of the type is returned, or null if there is none.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        }
        return null;
    }

    private static <T extends Fragment> T fragment(LiveActivity room, Class<T> type) throws Exception {
        // A one-element array lets the lambda hand its result out. If several fragments match, the
        // last one in the manager's list wins.
        Object[] found = new Object[1];
        until(type.getSimpleName(), () -> {
            for (Fragment f : room.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found[0] = f;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static void tap(RecyclerView list, int row, int id) {
        // Looks the view up inside the given row only, so the same id in other rows is not
        // touched.
        TestSupport.row(list, row).findViewById(id).performClick();
    }

    private List<LiveGoods> goods() {
        // Reads only the first page, with up to 10 goods, straight from the server.
        return svc().getLiveGoods(1, 10, roundId).blockingFirst().getData().getRecords();
    }

    @Test
    public void forbidSearchedUserThenLiftIt() throws Exception {
        LiveActivity room = openRoom(false);
        TestSupport.click(room, R.id.tv_set);
        // Before the room is live, the mute tool refuses with a toast instead of opening its pop.
        TestSupport.click(room, R.id.tv_estoppel);
        assertEquals("未开播，不能禁言", ShadowToast.getTextOfLatestToast());
        start(room);
        TestSupport.click(room, R.id.tv_estoppel);
        // In the forbidden pop's pager, tab 0 holds the muted list and tab 1 holds the user
        // search, as the later setCurrentItem calls use them.
        ViewPager tabs = pop(room, LiveForbiddenPop.class).findViewById(R.id.viewpager);
        SearchUserFragment search = fragment(room, SearchUserFragment.class);
        ForbiddenFragment muted = fragment(room, ForbiddenFragment.class);
        tabs.setCurrentItem(1);
        // substring(2) drops the two-character "用户" prefix, so the search is for the digits only
        // and still has to match exactly one user.
        search.editText.setText(viewers.get(0).substring(2));
        // Calling onEditorAction with IME_ACTION_SEARCH runs the search the same way the
        // keyboard's search key would.
        search.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.getView().findViewById(R.id.recyclerview);
        until("search", () -> found.getAdapter().getItemCount() == 1);
        assertEquals(viewers.get(0), text(TestSupport.row(found, 0), R.id.tv_name));
        // In the search results, tv_relieve mutes the user; once that is done its label changes to
        // 解除 (lift).
        tap(found, 0, R.id.tv_relieve);
        until("muted", () -> text(TestSupport.row(found, 0), R.id.tv_relieve).equals("解除"));
        tabs.setCurrentItem(0);
        // Back on tab 0, the muted list has to show the user just muted. Its tv_relieve then lifts
        // the mute, and both the list and the server record become empty.
        until("muted list", () -> muted.adapter.getItemCount() == 1);
        tap(muted.recyclerview, 0, R.id.tv_relieve);
        until("lifted", () -> muted.adapter.getData().isEmpty());
        assertTrue(svc().getForbidden(roundId).blockingFirst().getData().isEmpty());

        // a chat line's long press: the user's detail in LiveForbiddenUserPop
        String uid = svc().getSearchUser(roundId, viewers.get(1)).blockingFirst().getData().getRecords().get(0).getUser_id();
        Forbidden user = svc().getLiveUser(roundId, uid).blockingFirst().getData();
        BasePopupView userPop = new XPopup.Builder(room).asCustom(new LiveForbiddenUserPop(room, user)).show();
        // For a user who is not muted, the pop offers 禁言 (mute); clicking it shows a success
        // toast, closes the pop and records the mute on the server.
        assertEquals("禁言", text(userPop, R.id.tv_forbidden));
        userPop.findViewById(R.id.tv_forbidden).performClick();
        until("forbid toast", () -> "禁言成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(userPop.isShow());
        assertEquals(viewers.get(1), svc().getForbidden(roundId).blockingFirst().getData().get(0).getNickname());
    }

    @Test
    public void goodsListExplainCancelAndDelete() throws Exception {
        LiveActivity room = openRoom(false);
        TestSupport.click(room, R.id.tv_goods);
        LiveGoodsFragment list = fragment(room, LiveGoodsFragment.class);
        // The two rows are the goods added in setUp.
        until("goods", () -> list.adapter.getItemCount() == 2);
        assertEquals("149.00", text(TestSupport.row(list.recyclerview, 0), R.id.tv_price));
        assertEquals(room.getString(R.string.live_cur_bubble), text(TestSupport.row(list.recyclerview, 1), R.id.tv_bubble));
        // Explaining P2001 moves it to row 0 with the cancel label and makes it the server's
        // bubble goods.
        tap(list.recyclerview, 1, R.id.tv_bubble);
        until("explained", () -> text(TestSupport.row(list.recyclerview, 0), R.id.tv_bubble).equals(room.getString(R.string.live_cancel_bubble)));
        assertTrue(text(TestSupport.row(list.recyclerview, 0), R.id.tv_name).endsWith("抽纸 24包"));
        assertEquals("P2001", svc().getBubble(roundId).blockingFirst().getData().getGoods_id());

        // Tapping the explained row again cancels it; the label goes back and the server's bubble
        // data becomes null.
        tap(list.recyclerview, 0, R.id.tv_bubble);
        until("cancelled", () -> text(TestSupport.row(list.recyclerview, 0), R.id.tv_bubble).equals(room.getString(R.string.live_cur_bubble)));
        assertNull(svc().getBubble(roundId).blockingFirst().getData());

        // Deleting asks for confirmation first; the agree button of the latest dialog confirms it,
        // leaving one row in the list and one on the server.
        tap(list.recyclerview, 1, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_agree).performClick();
        until("deleted", () -> list.adapter.getItemCount() == 1);
        assertEquals(1, goods().size());

        // the back key closes the goods popup, and its fragment goes with it
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(room.getSupportFragmentManager().findFragmentById(R.id.fragment));
    }

    @Test
    public void addedFavouriteShowsSelected() throws Exception {
        LiveActivity room = openRoom(false);
        TestSupport.click(room, R.id.tv_add_goods);
        LiveGoodsFragment[] tab = new LiveGoodsFragment[1];
        until("favourites", () -> {
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                // Several LiveGoodsFragment instances can exist at once, so only the one whose
                // type is TYPE_COLLECTION is taken, and only once its three favourites have
                // loaded.
                if (f instanceof LiveGoodsFragment && ((LiveGoodsFragment) f).getType() == LiveGoodsFragment.TYPE_COLLECTION) tab[0] = (LiveGoodsFragment) f;
            }
            return tab[0] != null && tab[0].adapter.getItemCount() == 3;
        });
        LiveGoodsFragment list = tab[0];
        assertEquals("添加", text(TestSupport.row(list.recyclerview, 0), R.id.tv_select));
        // Tapping the row's content adds it to the round; the label goes from 添加 to 已选择, and the
        // server lists B1001 third, after the two goods from setUp.
        tap(list.recyclerview, 0, R.id.layout_content);
        until("selected", () -> text(TestSupport.row(list.recyclerview, 0), R.id.tv_select).equals("已选择"));
        assertEquals("B1001", goods().get(2).getGoods_id());
    }

    @Test
    public void couponSentFromTheGoodsListCountsDown() throws Exception {
        LiveActivity room = openRoom(false);
        TestSupport.click(room, R.id.tv_goods);
        LiveGoodsFragment list = fragment(room, LiveGoodsFragment.class);
        until("goods", () -> list.adapter.getItemCount() == 2);
        // The coupon button on a goods row starts CouponActivity, which next then opens.
        tap(list.recyclerview, 0, R.id.tv_coupon);
        CouponActivity coupons = next(room, CouponActivity.class);
        RecyclerView rows = coupons.recyclerview;
        until("two pages", () -> {
            // On each poll the current last row is laid out, so the list reaches its end and can
            // load the next page. 12 rows means both pages have arrived.
            if (rows.getAdapter().getItemCount() > 0) TestSupport.row(rows, rows.getAdapter().getItemCount() - 1);
            return rows.getAdapter().getItemCount() == 12;
        });
        // Row 10 lies beyond the first 10 rows, so this checks an entry from the second page.
        assertEquals("满599减60", text(TestSupport.row(rows, 10), R.id.tv_name));
        // Sending a coupon turns its button into a countdown whose text includes 59, and the
        // server records a send_time for that coupon.
        tap(rows, 0, R.id.tv_send);
        until("countdown", () -> text(TestSupport.row(rows, 0), R.id.tv_send).contains("59"));
        assertFalse(svc().getCouponList(1, 10).blockingFirst().getData().get(0).getSend_time().isEmpty());
    }

    @Test
    public void drawCreatedShownAndItsWinnersListed() throws Exception {
        LiveActivity room = openRoom(true);
        // the list is opened from the viewer-side settings pop; here it is shown in the anchor's room
        BasePopupView draws = new XPopup.Builder(room).asCustom(new LiveLuckDrawListPop(room)).show();
        // With no draws yet, the list shows btn_action; the wait goes on until that view exists
        // and is shown.
        until("empty list", () -> draws.findViewById(R.id.btn_action) != null && draws.findViewById(R.id.btn_action).isShown());
        draws.findViewById(R.id.btn_action).performClick();
        LiveLuckDrawSetPop set = pop(room, LiveLuckDrawSetPop.class);
        ((TextView) set.findViewById(R.id.et_prize)).setText("保温杯");
        ((TextView) set.findViewById(R.id.et_slogan)).setText("好运来");
        ((TextView) set.findViewById(R.id.et_num)).setText("2");
        set.findViewById(R.id.tv_execute).performClick();
        // The set pop closes itself only after the draw has been created.
        until("created", () -> !set.isShow());
        // The first list is dismissed and a new one is shown so that the list loads again and
        // includes the new draw.
        draws.dismiss();

        BasePopupView again = new XPopup.Builder(room).asCustom(new LiveLuckDrawListPop(room)).show();
        RecyclerView rows = again.findViewById(R.id.recyclerView);
        until("draw listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertTrue(text(TestSupport.row(rows, 0), R.id.tv_prize).contains("保温杯"));
        tap(rows, 0, R.id.tv_show);
        // tv_show announces the draw; the toast confirms it was sent.
        until("shown", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // the room gets the draw's message 113 as the chat hands it on: progress for its keep time, then the winners
        MqttLiveBase message = new MqttLiveBase();
        // The message content is the server's own draw record turned into JSON with Gson, in the
        // form the room reads for message 113.
        message.setContent(new Gson().toJson(svc().getLuckDrawList(1, 10, roundId).blockingFirst().getData().getRecords().get(0)));
        RxBus.getDefault().post(new MqttLiveBus(113, message));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保温杯", text(room.findViewById(R.id.layout_progress), R.id.tv_title));
        // Runs the clock 46 seconds in one step, past the draw's progress display, so the room
        // goes on to start the result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5 + 30 + 10 + 1));
        LiveLuckDrawActivity result = next(room, LiveLuckDrawActivity.class);
        RecyclerView winners = result.findViewById(R.id.recyclerview);
        until("winners", () -> winners.getAdapter().getItemCount() == 2);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) names.add(text(TestSupport.row(winners, i), R.id.tv_name));
        // The draw asked for 2 winners and only the two viewers entered the round, so the winners
        // must be exactly those two.
        assertTrue(names.containsAll(viewers));
    }

    @Test
    public void drawWithTooLongPrizeIsRefused() throws Exception {
        LiveActivity room = openRoom(true);
        BasePopupView set = new XPopup.Builder(room).asCustom(new LiveLuckDrawSetPop(room)).show();
        TextView prize = set.findViewById(R.id.et_prize);
        prize.setText("超大号保温杯套装");
        // The field's input filter cuts the 8-character prize to its first 6 characters.
        assertEquals("超大号保温杯", prize.getText().toString());
        // an input that does not keep to the field's limit is refused by the server
        prize.setFilters(new InputFilter[0]);
        prize.setText("超大号保温杯套装");
        ((TextView) set.findViewById(R.id.et_slogan)).setText("好运来");
        ((TextView) set.findViewById(R.id.et_num)).setText("1");
        set.findViewById(R.id.tv_execute).performClick();
        until("refused", () -> "奖品名称最多6个字".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the pop stays open and no draw exists on the server.
        assertTrue(set.isShow());
        assertTrue(svc().getLuckDrawList(1, 10, roundId).blockingFirst().getData().getRecords().isEmpty());
    }

    @Test
    public void majiaNamesAddedEditedDeletedAndChosen() throws Exception {
        LiveActivity room = openRoom(false);
        List<LiveWaistcoat> chosen = new ArrayList<>();
        // Collects every LiveWaistcoat posted on RxBus, to see which name the chooser picks; it is
        // disposed once the choice has been read.
        Disposable watch = RxBus.getDefault().toObservable(LiveWaistcoat.class).subscribe(chosen::add);
        // the chooser of the viewer-side room (tv_vest), shown in the anchor's room
        BasePopupView pop = new XPopup.Builder(room).asCustom(new LiveMajiaChoosePop(room)).show();
        LiveMajiaFragment chooser = fragment(room, LiveMajiaFragment.class);
        RecyclerView choices = chooser.getView().findViewById(R.id.recyclerview);
        // At first the chooser lists only the user's own entry.
        until("self", () -> choices.getAdapter().getItemCount() == 1);
        // tv_management is clicked in the room, where the chooser's fragment is showing, and it
        // starts MaJiaManagementActivity.
        TestSupport.click(room, R.id.tv_management);
        MaJiaManagementActivity manage = next(room, MaJiaManagementActivity.class);
        // another screen's news on the same bus (goods added) must not stop these screens listening
        RxBus.getDefault().post(new BaseBus<>(263, new LiveGoods()));

        TestSupport.click(manage, R.id.btn_right_1);
        LiveMajiaPop add = pop(manage, LiveMajiaPop.class);
        ((TextView) add.findViewById(R.id.et_input)).setText("甲\n乙\n丙");
        add.findViewById(R.id.tv_submit).performClick();
        RecyclerView rows = manage.findViewById(R.id.recyclerview);
        until("added", () -> rows.getAdapter().getItemCount() == 3);
        tap(rows, 0, R.id.tv_edit);
        LiveMajiaPop edit = pop(manage, LiveMajiaPop.class);
        ((TextView) edit.findViewById(R.id.et_input)).setText("甲一");
        Thread.sleep(1000); // the pop ignores a second submit within a second
        edit.findViewById(R.id.tv_submit).performClick();
        until("renamed", () -> text(TestSupport.row(rows, 0), R.id.tv_name).equals("甲一"));
        // Deleting 乙 asks for confirmation through tv_confirm; afterwards 甲一 and 丙 remain, in that
        // order on the server too.
        tap(rows, 1, R.id.tv_delete);
        manage.findViewById(R.id.tv_confirm).performClick();
        until("deleted", () -> rows.getAdapter().getItemCount() == 2);
        List<LiveWaistcoat> names = svc().getWaistcoatList(1, 20).blockingFirst().getData().getRecords();
        assertEquals("甲一", names.get(0).getName());
        assertEquals("丙", names.get(1).getName());

        // The chooser updates to list the own entry plus the two names that remain, which puts 丙
        // in row 2.
        until("choices", () -> choices.getAdapter().getItemCount() == 3);
        tap(choices, 2, R.id.layout_root);
        watch.dispose();
        assertEquals("丙", chosen.get(chosen.size() - 1).getName());

        // the same chooser opened a second time lists 本人 and the names again
        pop.dismiss();
        pop.show();
        until("reopened", () -> {
            RecyclerView again = pop.findViewById(R.id.recyclerview);
            // The list must be a different RecyclerView from the first one, which shows that
            // reopening builds the pop's content again.
            return again != null && again != choices && again.getAdapter().getItemCount() == 3;
        });
        assertEquals("本人", text(TestSupport.row(pop.findViewById(R.id.recyclerview), 0), R.id.tv_name));

        // more names than a page holds: a drag up at the list's end loads page 2
        Thread.sleep(1000);
        TestSupport.click(manage, R.id.btn_right_1);
        LiveMajiaPop more = pop(manage, LiveMajiaPop.class);
        ((TextView) more.findViewById(R.id.et_input)).setText("丁\n戊\n己\n庚\n辛\n壬\n癸\n子\n丑\n寅");
        more.findViewById(R.id.tv_submit).performClick();
        until("page 1", () -> rows.getAdapter().getItemCount() == 10);
        // Drags up at most 10 times, stopping once the list cannot scroll further down.
        for (int i = 0; i < 10 && rows.canScrollVertically(1); i++) TestSupport.drag(rows, true); // to its end
        // One more drag at the list's end makes it load page 2, which holds the last 2 names.
        TestSupport.drag(rows, true);
        until("page 2", () -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void sharePosterGoesToWechatOrIsSaved() throws Exception {
        // Resets the WechatSDK test hooks and reports WeChat as installed, so the share buttons
        // record the scene and bitmap instead of taking another path.
        WechatSDK.resetForTest();
        WechatSDK.setWechatExistForTest(true);
        LiveActivity room = openRoom(false);
        TestSupport.click(room, R.id.tv_share);
        until("share dialog", () -> ShadowDialog.getLatestDialog() instanceof LiveShareDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tv_share_friend).performClick();
        assertEquals(WechatSDK.SCENE_FRIEND, WechatSDK.getLastSharedScene());
        share.findViewById(R.id.layout_share_moment).performClick();
        assertEquals(WechatSDK.SCENE_MOMENTS, WechatSDK.getLastSharedScene());
        // The moments share passes a poster bitmap that has been drawn with a height.
        assertTrue(WechatSDK.getLastSharedBitmap().getHeight() > 0);
        share.findViewById(R.id.tv_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareDialogShowsWhenTheAnchorsHeadCannotBeLoaded() throws Exception {
        // Sets the anchor's head image to a path that cannot be loaded. The share dialog must
        // still appear without it.
        TestSupport.call(anchorToken, "POST", "api/zb-live/user/info/update", "headimgurl=x.png");
        LiveActivity room = openRoom(false);
        TestSupport.click(room, R.id.tv_share);
        until("share dialog", () -> ShadowDialog.getLatestDialog() instanceof LiveShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
