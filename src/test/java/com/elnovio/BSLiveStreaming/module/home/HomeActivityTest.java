/*
 * Robolectric tests of the home screen and the screens it leads to, run against the stub server
 * that TestSupport and HomeTestBase provide. Each test signs a user in, opens a screen and waits
 * with TestSupport.waitUntil for the asynchronous load. It then checks view text, started intents,
 * dialogs or what the server now holds. The release test sets the live.server.app.version system
 * property before the home screen opens and clears it in finally, so later tests see no newer
 * release.
 */
package com.elnovio.BSLiveStreaming.module.home;

import static com.elnovio.BSLiveStreaming.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bisinuolan.sdk.appconfig.AppConfigSDK;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.TestSupport;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.base.widget.live.HomeShareDialog;
import com.elnovio.BSLiveStreaming.module.createLive.ui.view.CreateLiveActivity;
import com.elnovio.BSLiveStreaming.module.home.ui.view.HomeActivity;
import com.elnovio.BSLiveStreaming.module.home.ui.view.MyLiveStreamingActivity;
import com.elnovio.BSLiveStreaming.module.home.ui.view.PersonInfoActivity;
import com.elnovio.BSLiveStreaming.module.home.ui.view.SettingActivity;
import com.elnovio.BSLiveStreaming.module.login.ui.view.LoginMainActivity;
import com.elnovio.BSLiveStreaming.module.weiview.AuthWebViewActivity;
import com.elnovio.BSLiveStreaming.sdks.WechatSDK;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Seed;

/** Home: the anchor's detail and live card, where its buttons lead, invite, update; logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends HomeTestBase {

    /**
     * Clicks the view with this id and checks that the next started activity targets screen.
     * getNextStartedActivity removes the intent from the shadow's queue, so in a run of calls each
     * one sees only the intent its own click started. If the click starts nothing, the call
     * returns null and the test fails with a NullPointerException, not an assertion message.
     */
    private void leadsTo(HomeActivity home, int id, Class<?> screen) {
        TestSupport.click(home, id);
        assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheAnchorAndTheNextLive() throws Exception {
        // The true flag is the state the pull test below reaches when it marks the anchor
        // approved. The round two days ahead gives the card an upcoming live to show.
        TestSupport.signIn("13904040001", true);
        round("春季新品发布", 2);
        HomeActivity home = TestSupport.open(HomeActivity.class, new Intent());
        // Lookups go through root so they search the whole window, not only the card.
        View card = home.findViewById(R.id.layout_status), root = card.getRootView();
        // The card's fields are filled asynchronously, and waiting for it to become visible keeps
        // the asserts below from reading it early.
        TestSupport.waitUntil("live card", () -> card.getVisibility() == View.VISIBLE);

        assertEquals("用户0001", text(root, R.id.tv_nick_name));
        // One round was created above and no one follows this user, so the live count is 1 and the
        // fan count 0.
        assertEquals("1", text(root, R.id.tv_live_num));
        assertEquals("0", text(root, R.id.tv_fans_num));
        assertEquals("春季新品发布", text(root, R.id.tv_name));
        assertEquals("预告", text(root, R.id.tv_status));
        // Compared with the app's own string resource, not with literal text.
        assertEquals(home.getString(R.string.no_time_for_live), text(root, R.id.tv_red));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_star_live).getVisibility());

        // Each leadsTo takes its own intent off the queue, so the order of these five clicks does
        // not matter.
        leadsTo(home, R.id.iv_anchor, CreateLiveActivity.class);
        leadsTo(home, R.id.iv_setting, SettingActivity.class);
        leadsTo(home, R.id.tv_live, MyLiveStreamingActivity.class);
        leadsTo(home, R.id.iv_avatar, PersonInfoActivity.class);
        leadsTo(home, R.id.tv_about_us, AuthWebViewActivity.class);

        // Invite friends: the poster with the download QR code goes to WeChat.
        WechatSDK.resetForTest();
        // The reset clears any share recorded by an earlier test, so the asserts below can only
        // see this test's share. The flag makes the SDK report the client as present.
        WechatSDK.setWechatExistForTest(true);
        TestSupport.waitUntil("invite poster", () -> {
            // The tap is repeated inside the wait until the poster dialog shows. Because the
            // latest dialog is checked first, no further tap is made once it is up.
            if (!(ShadowDialog.getLatestDialog() instanceof HomeShareDialog)) {
                home.findViewById(R.id.tv_invite_friends).performClick();
            }
            return ShadowDialog.getLatestDialog() instanceof HomeShareDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_moment).performClick();
        // The moments button must record SCENE_MOMENTS as the scene, together with a non-null
        // poster bitmap.
        assertEquals(WechatSDK.SCENE_MOMENTS, WechatSDK.getLastSharedScene());
        assertNotNull(WechatSDK.getLastSharedBitmap());
    }

    @Test
    public void aPullShowsTheNewAnchorTheCreateLiveButton() throws Exception {
        // A fresh number gives a user with no earlier state. Only a pull to refresh, with no
        // reopening, must switch the anchor button to the create-live icon once the user is
        // approved.
        String mobile = TestSupport.newMobile();
        TestSupport.signIn(mobile, false);
        HomeActivity home = TestSupport.open(HomeActivity.class, new Intent());
        TestSupport.waitUntil("home detail", () -> text(home, R.id.tv_nick_name).startsWith("用户"));
        TestSupport.signIn(mobile, true); // approved while the home screen shows
        TestSupport.drag(home.findViewById(R.id.refresh_layout), false);
        ImageView button = home.findViewById(R.id.iv_anchor);
        // Robolectric's drawable shadow records the resource id the drawable came from, which is
        // how the icons are told apart.
        TestSupport.waitUntil("create-live button", () -> shadowOf(button.getDrawable()).getCreatedFromResId() == R.mipmap.icon_create_live);
    }

    @Test
    public void aFrozenAnchorIsToldSoInsteadOfApplyingAgain() throws Exception {
        String mobile = TestSupport.newMobile();
        TestSupport.signIn(mobile, true);
        // The freeze is seeded before the screen opens, so the first detail load already sees it.
        Seed.freeze(server, mobile);
        HomeActivity home = TestSupport.open(HomeActivity.class, new Intent());
        TestSupport.waitUntil("home detail", () -> text(home, R.id.tv_nick_name).startsWith("用户"));

        TestSupport.click(home, R.id.iv_anchor);
        // The null proves the tap started no screen; the dialog showing freeze_tip takes its
        // place.
        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.freeze_tip), text(dialog.getWindow().getDecorView(), R.id.tv_dialog_message));
    }

    @Test
    public void newerReleaseIsDownloadedAndInstalled() throws Exception {
        // The property sets the version the update dialog is expected to offer; the finally below
        // removes it even when an assertion fails.
        System.setProperty("live.server.app.version", "1.2.0");
        try {
            TestSupport.signIn("13904040002", false);
            // Storage access is granted before the screen opens, so the download can write the apk
            // without asking for permission.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            HomeActivity home = TestSupport.open(HomeActivity.class, new Intent());
            // The latest dialog counts only once it holds btn_update_now, because another dialog
            // may be the latest one first.
            TestSupport.waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_now) != null);
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("1.2.0", text(update.getWindow().getDecorView(), R.id.tv_version));

            update.findViewById(R.id.btn_update_now).performClick();
            TestSupport.waitUntil("installer", () -> {
                // peek leaves the intent queued, so getNextStartedActivity below can take it.
                Intent next = shadowOf(home).peekNextStartedActivity();
                return next != null && Intent.ACTION_VIEW.equals(next.getAction());
            });
            Intent install = shadowOf(home).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // One tap, one download: once every download has ended, no second installer follows.
            TestSupport.waitUntil("downloads ended", () -> Thread.getAllStackTraces().keySet().stream()
                    .noneMatch(t -> t.getName().startsWith("download-")));
            // Idling the main looper runs anything the ended downloads posted. A second installer
            // intent would therefore already be queued when assertNull checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(home).getNextStartedActivity());
            // The apk is expected under the app's external "download" folder, named after the
            // version. Opening it as a zip and finding AndroidManifest.xml checks that a whole
            // package was written.
            File apk = new File(home.getExternalFilesDir("download"), "bslive-1.2.0.apk");
            try (ZipFile zip = new ZipFile(apk)) {
                assertNotNull(zip.getEntry("AndroidManifest.xml"));
            }
            // The remote config file the home screen falls back on names the same release.
            TestSupport.waitUntil("remote config", () ->
                    "1.2.0".equals(AppConfigSDK.getInstance().getT("common/blive/newVersion", "")));
        } finally {
            System.clearProperty("live.server.app.version");
        }
    }

    @Test
    public void confirmedLogoutReturnsToTheEntry() throws Exception {
        TestSupport.signIn("13904040041", false);
        SettingActivity settings = TestSupport.open(SettingActivity.class, new Intent());
        // This is the app's own version label, separate from the release set in the test above.
        assertEquals("v1.0.0", text(settings.findViewById(android.R.id.content), R.id.tv_version));

        TestSupport.click(settings, R.id.tv_login_out);
        // Logout asks for confirmation, and only the confirm tap clears the token and starts the
        // login screen.
        TestSupport.click(settings, R.id.tv_confirm);
        assertEquals("", BsnlCacheSDK.getTokenBySP());
        assertEquals(LoginMainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());

        // The next start opens the entry screen, and the old session no longer reaches the server.
        Context app = RuntimeEnvironment.getApplication();
        // After logout, the package's launch intent resolves to LoginMainActivity.
        assertEquals(LoginMainActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        TestSupport.open(HomeActivity.class, new Intent());
        // Opening home with the cleared session must end in the un_login toast.
        TestSupport.waitUntil("login asked", () -> app.getString(R.string.un_login).equals(ShadowToast.getTextOfLatestToast()));
    }
}
