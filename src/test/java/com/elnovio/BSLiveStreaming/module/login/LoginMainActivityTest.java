/*
 * Checks the phone-login button of LoginMainActivity and its agreement dialog. Agreeing stores "1"
 * under tag_cache_agree and starts LoginActivity. Declining shows a toast and starts nothing, and
 * the privacy link starts AuthWebViewActivity. tapPhoneLogin opens a new activity and taps the
 * button on every call, so its second call in the first test shows whether stored consent skips
 * the dialog.
 */
package com.elnovio.BSLiveStreaming.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.TestSupport;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.module.login.ui.view.LoginActivity;
import com.elnovio.BSLiveStreaming.module.login.ui.view.LoginMainActivity;
import com.elnovio.BSLiveStreaming.module.weiview.AuthWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The entry job: phone login needs the stored consent of the agreement dialog. */
@RunWith(RobolectricTestRunner.class)
public class LoginMainActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    private LoginMainActivity tapPhoneLogin() {
        LoginMainActivity activity = TestSupport.open(LoginMainActivity.class, null);
        TestSupport.click(activity, R.id.layout_phone);
        return activity;
    }

    @Test
    public void agreeStoresConsentAndOpensLogin() {
        LoginMainActivity activity = tapPhoneLogin();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_agree).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("1", BsnlCacheSDK.getStringBySP(activity, "tag_cache_agree"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // With consent stored, a later tap goes straight on without the dialog.
        LoginMainActivity again = tapPhoneLogin();
        // The second tap created no dialog: the latest one is still the dialog from the first tap.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declineShowsToastAndOpensNothing() {
        LoginMainActivity activity = tapPhoneLogin();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no_agree).performClick();

        // Declining must show the must_agree text as a toast and must not start any screen.
        assertEquals(activity.getString(R.string.must_agree), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The test expects an empty string, not null, for a consent key that was never written.
        assertEquals("", BsnlCacheSDK.getStringBySP(activity, "tag_cache_agree"));
    }

    @Test
    public void agreementLinksOpenTheBundledPages() {
        LoginMainActivity activity = tapPhoneLogin();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_private).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthWebViewActivity.class.getName(), next.getComponent().getClassName());
        // Only the page name is checked in the serialized Intent, so any scheme or folder holding
        // privacy_agreement_live.html passes.
        assertTrue(next.toUri(0).contains("privacy_agreement_live.html"));
    }
}
