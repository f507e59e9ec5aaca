/*
 * End-to-end Robolectric tests of creating a live round. Each test signs an anchor in through
 * TestSupport, opens Home and taps through to CreateLiveActivity. The form is filled through its
 * editor screens, picture picker, time wheels and popups, and results are checked on screen and
 * through the app's own Retrofit services. Screens started by a host are rebuilt from the intents
 * it recorded, and results from picker and crop screens are relayed back by hand. The public and
 * package-level static helpers let other tests reuse these steps. Tests sign in with fresh numbers
 * from TestSupport.newMobile, treat myLives().get(0) as the round just made, and close all screens
 * afterwards.
 */
package com.elnovio.BSLiveStreaming.module.createLive;

import static com.elnovio.BSLiveStreaming.TestSupport.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.os.*;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.TestSupport;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.api.service.RetrofitService;
import com.elnovio.BSLiveStreaming.base.util.PersonInfoUtils;
import com.elnovio.BSLiveStreaming.module.createLive.ui.view.*;
import com.elnovio.BSLiveStreaming.module.home.ui.view.HomeActivity;
import com.elnovio.BSLiveStreaming.module.live.bean.*;
import com.elnovio.BSLiveStreaming.module.live.view.goods.LiveGoodsFragment;
import com.elnovio.BSLiveStreaming.module.login.entity.LiveHelperPerson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zhihu.matisse.Matisse;

import org.jaaksi.pickerview.widget.PickerView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

/** Creating a live preview from Home against the replacement server: the form, its helpers and goods. */
@RunWith(RobolectricTestRunner.class)
public class CreateLiveActivityTest {

    /**
     * Calls through this service block with blockingFirst and run as whoever is signed in at that
     * moment.
     */
    private static final RetrofitService api = RetrofitUtils.getRetrofitService();
    /**
     * Set by openCreate and read later when a test checks the Home card.
     */
    private HomeActivity home;

    @After
    public void closeAll() {
        TestSupport.closeScreens();
    }

    private static final Calendar TOMORROW = Calendar.getInstance();

    static {
        TOMORROW.add(Calendar.DAY_OF_MONTH, 1);
        // set() keeps the date moved forward above and fixes the time at 10:00:00. Clearing the
        // milliseconds lets begin_time later equal getTimeInMillis() exactly.
        TOMORROW.set(TOMORROW.get(Calendar.YEAR), TOMORROW.get(Calendar.MONTH), TOMORROW.get(Calendar.DAY_OF_MONTH), 10, 0, 0);
        TOMORROW.set(Calendar.MILLISECOND, 0);
    }

    /** 10:00 on the day after the run started (one day for all tests, even across midnight). */
    public static Calendar tomorrow() {
        // Returning a copy lets callers change theirs without moving the shared value.
        return (Calendar) TOMORROW.clone();
    }

    /** Builds the stand-in the host started for a result (it finishes at once) and hands its result back. */
    static void relay(Activity host) throws Exception {
        // Takes the next start-for-result the host recorded and builds that activity from its
        // intent.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity child = Robolectric.buildActivity(type, started.intent).create().get();
        // The child's result code and intent are delivered to the host as its activity result.
        shadowOf(host).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps the view and picks a new picture through the picker and crop stand-ins. */
    public static void pickPicture(Activity host, int id) throws Exception {
        // An 8×8 PNG named after the view id, so cover and poster get separate files.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + id + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granting storage and camera up front keeps a permission request from stopping the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // FileProvider keeps its roots in a static cache, but each test has new data folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The picker returns this path when it opens.
        Matisse.setPendingResult(Collections.singletonList(png.getPath()));
        TestSupport.click(host, id);
        // Relayed twice: once for the picker, then for the crop screen that the picker's result
        // starts.
        relay(host);
        relay(host);
    }

    /** The activity started last, built from a parcelled copy of its intent as a device would. */
    public static <A extends Activity> ActivityController<A> started(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the class makes a wrong screen fail here instead of at a later cast.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Writing the intent to a parcel and reading it back after rewinding with
        // setDataPosition(0) means extras that cannot be parcelled fail here, as they would on a
        // device.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return TestSupport.openController(type, Intent.CREATOR.createFromParcel(parcel));
    }

    public static <A extends Activity> A next(Activity from, Class<A> type) {
        return started(from, type).get();
    }

    /** Taps the field, types the text in the editor screen it opens and saves. */
    public static void edit(Activity host, int id, Class<? extends Activity> editor, int field, String text) {
        TestSupport.click(host, id);
        Activity screen = next(host, editor);
        ((EditText) screen.findViewById(field)).setText(text);
        TestSupport.click(screen, R.id.tv_right_1);
        // The editor finishing shows the save was accepted.
        assertTrue(screen.isFinishing());
    }

    private static void setWheels(View view, Calendar c) {
        if (view instanceof PickerView) {
            // Wheel values in order: year, 1-based month, day, hour and quarter-hour index (minute
            // / 15, so 45 gives 3). Each wheel's tag is a single bit, and numberOfTrailingZeros
            // turns tags 1, 2, 4, 8, 16 into indexes 0 to 4. For example, tag 8 selects index 3,
            // the hour.
            int[] values = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                    c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE) / 15};
            ((PickerView) view).setValue(values[Integer.numberOfTrailingZeros((Integer) view.getTag())]);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setWheels(((ViewGroup) view).getChildAt(i), c);
            }
        }
    }

    /** Opens the start-time picker, turns its wheels to the time and confirms. */
    static void pickTime(Activity host, Calendar c) {
        TestSupport.click(host, R.id.edt_start);
        // The picker shows as the latest AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        setWheels(dialog.getWindow().getDecorView(), c);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the work posted by the confirm button finish before
        // anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row with this text in the popup on top of the activity. */
    static void tapInPopup(Activity a, String text) {
        ViewGroup content = a.findViewById(android.R.id.content);
        ArrayList<View> found = new ArrayList<>();
        // The last child of the content view is the popup shown on top; the first view with the
        // text is tapped.
        content.getChildAt(content.getChildCount() - 1).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Signs the anchor in, opens Home and taps its anchor button. */
    private CreateLiveActivity openCreate(String mobile) throws Exception {
        TestSupport.signIn(mobile, true);
        home = TestSupport.open(HomeActivity.class, null);
        // Waits until the nickname has loaded so Home holds the user's data before the anchor
        // button is tapped.
        TestSupport.waitUntil("home", () -> text(home, R.id.tv_nick_name).length() > 0);
        TestSupport.click(home, R.id.iv_anchor);
        return next(home, CreateLiveActivity.class);
    }

    /** Fills cover, poster (if asked), title, intro and start time. */
    private void fill(CreateLiveActivity create, boolean poster, String title, Calendar start) throws Exception {
        pickPicture(create, R.id.iv_live_pic);
        TestSupport.waitUntil("cover", () -> create.findViewById(R.id.tv_live_modify).getVisibility() == View.VISIBLE);
        if (poster) {
            pickPicture(create, R.id.iv_share_pic);
            TestSupport.waitUntil("poster", () -> create.findViewById(R.id.tv_share_modify).getVisibility() == View.VISIBLE);
        }
        edit(create, R.id.edt_title, CreateTitleActivity.class, R.id.edt_title, title);
        edit(create, R.id.edt_content, CreateContentActivity.class, R.id.edt_content, "新品首发");
        pickTime(create, start);
    }

    public static List<LiveRecordsTypeBean> myLives() {
        // The first page of 20 rounds; the tests take get(0) as the newest.
        return api.getLiveList(1, 20).blockingFirst().getData().getRecords();
    }

    /** A round of the signed-in anchor, made through the app's service; its id. */
    public static int createRound(String helperUid) {
        Map<String, Object> form = new HashMap<>();
        form.put("liveTitle", "已有直播");
        form.put("intro", "简介");
        form.put("coverImg", "http://127.0.0.1/cover.png");
        form.put("shareImg", "http://127.0.0.1/share.png");
        form.put("beginTimeRound", new SimpleDateFormat("yyyy/MM/dd HH:mm").format(tomorrow().getTime()));
        // The helpers go as a JSON array of uids, empty when helperUid is null.
        form.put("assistantItemsJson", helperUid == null ? "[]" : "[\"" + helperUid + "\"]");
        // A code of 0 in the returned data means the round was made.
        assertEquals(0, api.createLive(form).blockingFirst().getData().code);
        return Integer.parseInt(myLives().get(0).getId());
    }

    @Test
    public void createdLiveShowsOnHome() throws Exception {
        CreateLiveActivity create = openCreate(TestSupport.newMobile());
        Calendar past = Calendar.getInstance();
        past.add(Calendar.HOUR_OF_DAY, -2);
        // A start two hours in the past is refused with a toast, and the field stays empty.
        pickTime(create, past);
        assertEquals("您要穿越直播了吗?", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(create, R.id.edt_start));

        Calendar start = tomorrow();
        fill(create, true, "春季上新", start);
        String day = new SimpleDateFormat("yyyy/MM/dd ").format(start.getTime());
        assertEquals(day + "10:00", text(create, R.id.edt_start));
        // The end time is filled in as the start plus three hours (10:00 gives 13:00).
        assertEquals(day + "13:00", text(create, R.id.edt_end));
        TestSupport.click(create, R.id.layout_status);
        // Choosing "否" is what the server later reports as show_app 2.
        tapInPopup(create, "否");
        assertEquals("否", text(create, R.id.tv_status));
        TestSupport.click(create, R.id.btn_submit);

        // Submitting runs in the background, so the test waits for the screen to finish.
        TestSupport.waitUntil("created", create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        TestSupport.waitUntil("home card", () -> text(home, R.id.tv_name).equals("春季上新"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_status).getVisibility());
        LiveRecordsTypeBean round = myLives().get(0);
        assertEquals("新品首发", round.getIntro());
        assertEquals(2, round.getShow_app());
        // The stored start equals tomorrow 10:00 to the millisecond.
        assertEquals(start.getTimeInMillis(), round.getBegin_time());
        // The cover was uploaded and stored as an http URL, not a local file path.
        assertTrue(round.getCover_img().startsWith("http"));
    }

    @Test
    public void missingPosterIsRefused() throws Exception {
        CreateLiveActivity create = openCreate(TestSupport.newMobile());
        fill(create, false, "没有海报", tomorrow());
        TestSupport.click(create, R.id.btn_submit);

        assertEquals("请上传分享海报", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        // Nothing was created on the server.
        assertTrue(myLives().isEmpty());
    }

    @Test
    public void secondLiveOfADayMeetsTheDailyLimit() throws Exception {
        CreateLiveActivity create = openCreate(TestSupport.newMobile());
        // One round is already made for tomorrow through the service, so the form's round on the
        // same day hits the daily limit.
        createRound(null);
        fill(create, true, "同一天第二场", tomorrow());
        TestSupport.click(create, R.id.btn_submit);

        TestSupport.waitUntil("limit dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("本日直播次数已用完", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The refused round was not added.
        assertEquals(1, myLives().size());
        dialog.findViewById(R.id.btn_submit).performClick();
        // The dialog's button closes the create screen.
        assertTrue(create.isFinishing());
    }

    private static void search(Activity helpers, String mobile) {
        EditText edit = helpers.findViewById(R.id.edt_mobile);
        edit.setText(mobile);
        // The search starts from the keyboard's search action, as a user would trigger it.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private List<String> roundHelpers(int roundId) {
        List<String> uids = new ArrayList<>();
        for (LiveHelperPerson p : api.getLiveHelperList(roundId, 1, 100).blockingFirst().getData().records) {
            uids.add(p.user_id);
        }
        return uids;
    }

    @Test
    public void helpersChosenWhileCreatingAndOnARound() throws Exception {
        String other = TestSupport.newMobile(), own = TestSupport.newMobile();
        // The other account is signed in first only to learn its uid; openCreate then signs in the
        // anchor.
        TestSupport.signIn(other, false);
        String otherUid = PersonInfoUtils.getUid();
        CreateLiveActivity create = openCreate(own);
        TestSupport.click(create, R.id.edt_helper);
        LiveHelperActivity helpers = next(create, LiveHelperActivity.class);
        ((SmartTabLayout) helpers.findViewById(R.id.tab)).getTabAt(1).performClick();
        assertEquals(View.VISIBLE, helpers.findViewById(R.id.layout_search).getVisibility());

        search(helpers, own);
        assertEquals("不能添加自己为助理", ShadowToast.getTextOfLatestToast());
        // A number with no account shows the empty-result layout.
        search(helpers, "13000000000");
        TestSupport.waitUntil("no match", () -> helpers.findViewById(R.id.layout_search_empty).getVisibility() == View.VISIBLE);
        search(helpers, other);
        View card = helpers.findViewById(R.id.layout_add);
        TestSupport.waitUntil("match", () -> card.getVisibility() == View.VISIBLE);
        // The name shown is "用户" plus the last four digits of the 11-digit number.
        assertEquals("用户" + other.substring(7), text(helpers, R.id.tv_name));
        card.findViewById(R.id.btn_action).performClick();
        assertEquals("移除助理", ((TextView) card.findViewById(R.id.btn_action)).getText().toString());
        // While creating, the choice stays on the client and only the count shows on the create
        // screen.
        assertEquals("已选1位助理", text(create, R.id.edt_helper));

        // A round that exists (as the live room hosts the fragment): through the server.
        int roundId = createRound(otherUid);
        // With a round id in BSNL_id, the screen reads and changes that round's helpers on the
        // server.
        LiveHelperActivity onRound = TestSupport.open(LiveHelperActivity.class,
                new Intent(create, LiveHelperActivity.class).putExtra("BSNL_id", roundId));
        RecyclerView list = onRound.findViewById(R.id.rv_check);
        TestSupport.waitUntil("server helpers", () -> list.getAdapter().getItemCount() == 1);
        TestSupport.row(list, 0).findViewById(R.id.btn_action).performClick();
        TestSupport.waitUntil("removed", () -> list.getAdapter().getItemCount() == 0);
        // The removal reached the server.
        assertTrue(roundHelpers(roundId).isEmpty());
        search(onRound, other);
        TestSupport.waitUntil("match", () -> onRound.findViewById(R.id.layout_add).getVisibility() == View.VISIBLE);
        onRound.findViewById(R.id.layout_add).findViewById(R.id.btn_action).performClick();
        TestSupport.waitUntil("added", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList(otherUid), roundHelpers(roundId));
    }

    @Test
    public void removingAnotherHelperLeavesTheSearchedPersonsButton() throws Exception {
        String a = TestSupport.newMobile(), b = TestSupport.newMobile();
        TestSupport.signIn(b, false);
        // b and a each sign in once so both accounts exist to be found; a's uid is read while a is
        // signed in, before a third account signs in as the anchor.
        TestSupport.signIn(a, false);
        String aUid = PersonInfoUtils.getUid();
        TestSupport.signIn(TestSupport.newMobile(), true);
        int roundId = createRound(aUid);
        LiveHelperActivity helpers = TestSupport.open(LiveHelperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveHelperActivity.class).putExtra("BSNL_id", roundId));
        RecyclerView list = helpers.findViewById(R.id.rv_check);
        TestSupport.waitUntil("server helpers", () -> list.getAdapter().getItemCount() == 1);

        search(helpers, b);
        View card = helpers.findViewById(R.id.layout_add);
        TextView button = card.findViewById(R.id.btn_action);
        TestSupport.waitUntil("match", () -> card.getVisibility() == View.VISIBLE);
        button.performClick();
        TestSupport.waitUntil("added", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("移除助理", button.getText().toString());

        TestSupport.row(list, 0).findViewById(R.id.btn_action).performClick(); // A, the round's first helper
        TestSupport.waitUntil("A removed", () -> list.getAdapter().getItemCount() == 1);
        // Removing another helper must leave the searched person's button reading as a remove
        // button.
        assertEquals("移除助理", button.getText().toString());
    }

    /** The list of the goods fragment of this type, in the screen or in its fragments. */
    private static RecyclerView goodsList(FragmentManager fm, int type) {
        // A depth-first search: a match among this manager's fragments is returned at once;
        // otherwise the first match found under an added fragment's children is kept.
        RecyclerView found = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof LiveGoodsFragment && ((LiveGoodsFragment) f).getType() == type) {
                return ((LiveGoodsFragment) f).recyclerview;
            }
            // Only added fragments are searched, and once something is found later fragments are
            // skipped.
            found = found == null && f.isAdded() ? goodsList(f.getChildFragmentManager(), type) : found;
        }
        return found;
    }

    /** Lets the lists' delayed first load run and waits for the rows. */
    private static RecyclerView loaded(FragmentManager fm, int type) throws Exception {
        // Advancing the clock lets the lists' delayed first load start; without it the rows never
        // arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = goodsList(fm, type);
        TestSupport.waitUntil("goods " + type, () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static void pick(RecyclerView list, int position) {
        TestSupport.row(list, position).findViewById(R.id.layout_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row is looked up again after idling, because the list may have rebound it.
        assertEquals("已选择", ((TextView) TestSupport.row(list, position).findViewById(R.id.tv_select)).getText().toString());
    }

    @Test
    public void goodsChosenFromTheListsGoWithTheLive() throws Exception {
        CreateLiveActivity create = openCreate(TestSupport.newMobile());
        TestSupport.click(create, R.id.edt_goods);
        ActivityController<LiveGoodsActivity> goods = started(create, LiveGoodsActivity.class);
        LiveGoodsActivity chosen = goods.get();
        TestSupport.click(chosen, R.id.tv_right_1);
        AddGoodsActivity add = next(chosen, AddGoodsActivity.class);

        pick(loaded(add.getSupportFragmentManager(), LiveGoodsFragment.TYPE_COLLECTION), 0);
        pick(loaded(add.getSupportFragmentManager(), LiveGoodsFragment.TYPE_38), 1);
        pick(loaded(add.getSupportFragmentManager(), LiveGoodsFragment.TYPE_PDD), 0);
        // Closing the add screen goes back to the chosen-goods list, which now holds the three
        // picks.
        add.finish();
        RecyclerView mine = goodsList(chosen.getSupportFragmentManager(), LiveGoodsFragment.TYPE_LIST);
        assertEquals(3, mine.getAdapter().getItemCount());
        // Removing one: swipe menu's delete, then the confirm dialog.
        TestSupport.row(mine, 1).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, mine.getAdapter().getItemCount());
        // Closing the goods screen hands the count back to the create form.
        TestSupport.close(goods);
        assertEquals("已选2件商品", text(create, R.id.edt_goods));

        fill(create, true, "带货专场", tomorrow());
        TestSupport.click(create, R.id.btn_submit);
        TestSupport.waitUntil("created", create::isFinishing);
        String roundId = myLives().get(0).getId();
        List<String> selected = new ArrayList<>();
        // Among the goods listed for the new round by getCollectionGoods, only B1001 is expected
        // to be marked selected.
        for (LiveGoods g : RetrofitUtils.getLiveService().getCollectionGoods(1, 20, roundId).blockingFirst().getData()) {
            if (g.getIs_select().equals("1")) selected.add(g.getGoods_id());
        }
        assertEquals(Collections.singletonList("B1001"), selected);
    }
}
