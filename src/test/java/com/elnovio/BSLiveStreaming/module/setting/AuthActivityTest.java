/*
 * Covers the real-name form AuthActivity, the BankListActivity it opens, and the request to become
 * an anchor from HomeActivity, all against the test server. setUp signs in with a new mobile
 * number and keeps a RetrofitService, so tests can read the stored record through record() or
 * submit one directly without the form. openForm returns once the loading dialog of the record
 * fetch has closed. submitForm fills every field, picks the first bank and a place in the area
 * picker, and taps submit. A record moves from status 2 to 3 only after its certification URL is
 * requested through visit.
 */
package com.elnovio.BSLiveStreaming.module.setting;

import static com.elnovio.BSLiveStreaming.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.TestSupport;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.api.service.RetrofitService;
import com.elnovio.BSLiveStreaming.module.home.ui.view.HomeActivity;
import com.elnovio.BSLiveStreaming.module.setting.entity.AuthInfo;
import com.elnovio.BSLiveStreaming.module.setting.ui.view.AuthActivity;
import com.elnovio.BSLiveStreaming.module.setting.ui.view.BankListActivity;
import com.elnovio.BSLiveStreaming.module.weiview.AuthWebViewActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** Becoming an anchor against the replacement server: real-name form, bank list, application. */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    private RetrofitService api;
    private AuthActivity form;

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn(TestSupport.newMobile(), false);
        api = RetrofitUtils.getRetrofitService();
    }

    private AuthActivity openForm() throws Exception {
        return openForm(new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class));
    }

    private AuthActivity openForm(Intent intent) throws Exception {
        form = TestSupport.open(AuthActivity.class, intent);
        Dialog loading = ShadowDialog.getLatestDialog(); // shown while the record is fetched
        // The dialog is captured right after open and before the wait, so the wait follows that
        // dialog even if another one appears later.
        TestSupport.waitUntil("real-name record", () -> !loading.isShowing());
        return form;
    }

    private void type(int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    private AuthInfo record() {
        // The empty argument is passed as is; blockingFirst makes the call finish on the test
        // thread before the record is read.
        return api.getRealNameInfo("").blockingFirst().getData();
    }

    private static int visit(String url) throws Exception {
        // Only the status code is read; the GET itself is what lets the server mark the record
        // certified.
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    /** Taps the bank field, and in the bank list types the keyword (if any) and taps the first row. */
    private BankListActivity pickBank(String keyword) throws Exception {
        TestSupport.click(form, R.id.edt_bankName);
        Intent next = shadowOf(form).getNextStartedActivity();
        BankListActivity banks = TestSupport.open(BankListActivity.class, next);
        RecyclerView list = banks.findViewById(R.id.recyclerView);
        // The banks load asynchronously, so the test waits for more than one row before filtering
        // or tapping.
        TestSupport.waitUntil("banks", () -> list.getAdapter().getItemCount() > 1);
        if (keyword != null) {
            ((TextView) banks.findViewById(R.id.editText)).setText(keyword);
        }
        // Row 0 is tapped whether or not a keyword was typed; with no keyword, the first test
        // expects it to be 中国工商银行.
        TestSupport.row(list, 0).performClick();
        assertTrue(banks.isFinishing());
        return banks;
    }

    private void submitForm() throws Exception {
        type(R.id.edt_name, "张三");
        type(R.id.edt_idcard, "11010519491231002X");
        type(R.id.edt_bankNo, "6222020200112233445");
        pickBank(null);
        TestSupport.click(form, R.id.edt_bankZone);
        // The test expects the area picker to be a platform AlertDialog whose view holds three
        // TextView children. Setting their texts directly stands for a chosen province, city and
        // district.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
        String[] place = {"北京市", "北京市", "东城区"};
        for (int i = 0; i < place.length; i++) {
            ((TextView) wheels.getChildAt(i)).setText(place[i]);
        }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted on the main thread, so the chosen area is written into the form
        // before the mobile number is typed and submit is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        type(R.id.edt_mobile, "13912345678");
        TestSupport.click(form, R.id.btn_submit);
    }

    @Test
    public void filledFormOpensCertificationThatVerifies() throws Exception {
        openForm();
        submitForm();

        // peek does not consume the intent, so it stays queued for the get on the next line.
        TestSupport.waitUntil("certification page", () -> shadowOf(form).peekNextStartedActivity() != null);
        Intent web = shadowOf(form).getNextStartedActivity();
        assertEquals(AuthWebViewActivity.class.getName(), web.getComponent().getClassName());
        AuthWebViewActivity page = TestSupport.open(AuthWebViewActivity.class, web);
        assertEquals("实名认证", text(page, R.id.tv_title));
        // The URL the web view loaded must be on the test server, because visit later requests it
        // directly.
        String url = shadowOf(((WebView) page.findViewById(R.id.webview)).getSystemWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(TestSupport.server().url()));

        AuthInfo sent = record();
        // Status is 2 right after the form is submitted; it becomes 3 only after the certification
        // URL is fetched, as checked at the end.
        assertEquals(2, sent.status);
        assertEquals("11010519491231002X", sent.id_card_no);
        assertEquals("中国工商银行", sent.bank_name);
        // The area is stored as province, city and district joined with no separator.
        assertEquals("北京市北京市东城区", sent.bank_area);

        // Reopened before the page is visited: prefilled, under review.
        openForm();
        assertEquals("张三", text(form, R.id.edt_name));
        assertEquals("中国工商银行", text(form, R.id.edt_bankName));
        assertEquals("实名认证审核中", ShadowToast.getTextOfLatestToast());

        assertEquals(200, visit(url)); // what the web view does on a device
        assertEquals(3, record().status);
    }

    @Test
    public void bankListFiltersAndHandsTheBankBack() throws Exception {
        openForm();
        BankListActivity banks = pickBank("招商");
        assertEquals(1, ((RecyclerView) banks.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("招商银行", text(form, R.id.edt_bankName));
    }

    @Test
    public void verifiedUserAppliesAndBecomesAnchor() throws Exception {
        // Submitting through the API and fetching the returned URL certifies this user without
        // going through the form.
        String url = api.submitRealAuthInfo("李四", "110105194912310021", "6222020200112233446", "招商银行",
                "上海市上海市黄浦区", "13912345679").blockingFirst().getData().certification_url;
        assertEquals(200, visit(url));

        HomeActivity home = TestSupport.open(HomeActivity.class, null);
        // The home detail has loaded once the nickname starts with 用户; only then does the anchor
        // button's image mean anything.
        TestSupport.waitUntil("home detail", () -> text(home, R.id.tv_nick_name).startsWith("用户"));
        assertEquals(R.mipmap.icon_apply_host, anchorButton(home));
        TestSupport.click(home, R.id.iv_anchor);
        openForm(shadowOf(home).getNextStartedActivity());
        assertEquals("李四", text(form, R.id.edt_name));
        TestSupport.click(form, R.id.btn_submit);
        // This is the app's own AlertDialog, named in full because android.app.AlertDialog is
        // imported; waiting on its type skips the loading dialog.
        TestSupport.waitUntil("application answered", () -> ShadowDialog.getLatestDialog() instanceof
                com.elnovio.BSLiveStreaming.base.widget.dialog.base.AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您~成为示例大主播！", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_submit).performClick();
        // Confirming the congratulation dialog must close the form.
        assertTrue(form.isFinishing());

        HomeActivity again = TestSupport.open(HomeActivity.class, null);
        // A new HomeActivity reloads the detail, and the button changes to icon_create_live once
        // the account is an anchor.
        TestSupport.waitUntil("create-live button", () -> anchorButton(again) == R.mipmap.icon_create_live);
    }

    private static int anchorButton(HomeActivity home) {
        ImageView button = home.findViewById(R.id.iv_anchor);
        // Gives 0 when no image is set, else the resource id the drawable was created from, so
        // callers compare the result with R.mipmap ids.
        return button.getDrawable() == null ? 0 : shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void shortIdIsRefusedWithoutRequest() throws Exception {
        openForm();
        type(R.id.edt_name, "王五");
        // Ten digits where the form expects eighteen: the form refuses them with a toast and
        // starts no page.
        type(R.id.edt_idcard, "1101051949");
        TestSupport.click(form, R.id.btn_submit);

        assertEquals("输入正确格式的身份证号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        // No submission counted on the server today shows that no request went out.
        assertEquals(0, record().today_submit_count);
    }
}
