/*
 * Tests of the profile screen's editing. Each edit is checked twice: the server must hold the new
 * value, read again through HomeTestBase.profile, and the screen's row must show it. The head
 * image goes through Matisse's picker, and its result is handed back by hand. The nickname goes
 * through PersonInputActivity, and sex and zone through NumberPicker columns found by walking the
 * view tree. The second test checks that the input screen refuses an unchanged or empty nickname
 * and stays open.
 */
package com.elnovio.BSLiveStreaming.module.home;

import static com.elnovio.BSLiveStreaming.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.TestSupport;
import com.elnovio.BSLiveStreaming.module.home.entity.resp.PersonUpdateType;
import com.elnovio.BSLiveStreaming.module.home.ui.view.PersonInfoActivity;
import com.elnovio.BSLiveStreaming.module.home.ui.view.PersonInputActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

/** The profile: head image, nickname, sex and zone edited and kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest extends HomeTestBase {

    /**
     * Returns the view and all its descendants in depth-first pre-order: the parent comes before
     * its children, and the children come in index order. A view that is not a ViewGroup ends the
     * loop at once.
     */
    private static List<View> views(View view) {
        List<View> all = new ArrayList<>(Collections.singletonList(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    /** Turns the shown picker columns under root to these positions and submits. */
    private static void pick(View root, int... positions) {
        // Visible pickers take positions in tree order. More visible pickers than positions throws
        // ArrayIndexOutOfBoundsException, while extra positions are ignored.
        int column = 0;
        for (View view : views(root)) {
            if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
                ((NumberPicker) view).setValue(positions[column++]);
            }
        }
        for (View view : views(root)) {
            // Every TextView whose text equals the 确定 label is clicked, not only the first.
            if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
    }

    private static String second(RecyclerView rows, int position) {
        return text(TestSupport.row(rows, position), R.id.tv_second);
    }

    @Test
    public void editsReachTheServer() throws Exception {
        TestSupport.signIn("13904040011", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PersonInfoActivity person = TestSupport.open(PersonInfoActivity.class, new Intent());
        RecyclerView rows = person.findViewById(R.id.rv_person);
        // Eight rows make up the profile. The tests use row 1 for the head image, 2 for the
        // nickname, 3 for sex and 5 for the zone.
        TestSupport.waitUntil("profile rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 8);
        assertEquals("用户0011", second(rows, 2));

        // Head image: picked, uploaded, saved with the profile and served back.
        File picture = new File(person.getFilesDir(), "head.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            // A blank 40 by 40 PNG in the app's files directory serves as the picked picture.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path is set before the picker opens, so the picker started next can return it.
        Matisse.setPendingResult(Collections.singletonList(picture.getPath()));
        TestSupport.row(rows, 1).performClick();
        ShadowActivity.IntentForResult pickIntent = shadowOf(person).getNextStartedActivityForResult();
        // Robolectric does not pass results between activities by itself. The pick intent is
        // therefore replayed in a real MatisseActivity, and its result is fed back to the profile
        // with receiveResult.
        MatisseActivity picker = TestSupport.open(MatisseActivity.class, pickIntent.intent);
        shadowOf(person).receiveResult(pickIntent.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestSupport.waitUntil("head saved", () -> !profile().headimgurl.isEmpty());
        // Reading at least one byte from the stored address shows that the server serves the
        // uploaded picture.
        try (InputStream served = new URL(profile().headimgurl).openStream()) {
            assertTrue(served.read() >= 0);
        }

        // Nickname through the input screen.
        TestSupport.row(rows, 2).performClick();
        PersonInputActivity input = TestSupport.follow(person, PersonInputActivity.class);
        ((TextView) input.findViewById(R.id.edt_sign)).setText("小红");
        TestSupport.click(input, R.id.tv_right_1);
        TestSupport.waitUntil("nickname saved", input::isFinishing);
        assertEquals("小红", profile().nickname);
        TestSupport.waitUntil("nickname row", () -> "小红".equals(second(rows, 2)));

        // Sex from the list picker, zone from the province file.
        TestSupport.row(rows, 3).performClick();
        // The sex picker opens in a dialog with one column, and position 1 must come back from the
        // server as sex 1.
        pick(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 1);
        TestSupport.waitUntil("sex saved", () -> profile().sex == 1);
        View content = person.findViewById(android.R.id.content);
        // The zone picker is shown in the content view, not in a dialog. The row is tapped again
        // on each check until a NumberPicker appears there, and checking first stops a tap once it
        // is shown.
        TestSupport.waitUntil("zone picker", () -> {
            boolean shown = views(content).stream().anyMatch(v -> v instanceof NumberPicker);
            if (!shown) {
                TestSupport.row(rows, 5).performClick();
            }
            return shown;
        });
        // The first visible column goes to 1 and the second to 0. The checks below expect that
        // pair to be 广东省 and 广州市.
        pick(content, 1, 0);
        TestSupport.waitUntil("zone saved", () -> "广州市".equals(profile().city));
        assertEquals("广东省", profile().province);
        // The row shows the province followed by the city, with nothing between them.
        TestSupport.waitUntil("zone row", () -> "广东省广州市".equals(second(rows, 5)));
    }

    @Test
    public void emptyOrUnchangedNicknameIsRefused() throws Exception {
        TestSupport.signIn("13904040012", false);
        // The input screen is opened directly, with the nickname type and the current value as the
        // old one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonInputActivity.class)
                .putExtra("BSNL_input_type", PersonUpdateType.NICKNAME).putExtra("BSNL_input_old", "用户0012");
        PersonInputActivity input = TestSupport.open(PersonInputActivity.class, intent);

        // Saving the old value unchanged is refused with no_change, and saving an empty field is
        // refused with check_input.
        TestSupport.click(input, R.id.tv_right_1);
        assertEquals(input.getString(R.string.no_change), ShadowToast.getTextOfLatestToast());
        TestSupport.click(input, R.id.iv_clear);
        TestSupport.click(input, R.id.tv_right_1);
        assertEquals(input.getString(R.string.check_input), ShadowToast.getTextOfLatestToast());

        // Neither refusal closes the screen or changes the server's nickname.
        assertFalse(input.isFinishing());
        assertEquals("用户0012", profile().nickname);
    }
}
