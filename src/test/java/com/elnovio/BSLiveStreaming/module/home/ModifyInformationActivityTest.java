/*
 * Checks that ModifyInformationActivity, opened with a round's LiveRecordsBean in
 * "extra_live_data", saves its edits to the server. The cover and share pictures are uploaded, and
 * the title and intro come from their editor screens. Exactly one RxBus event of type 257 must
 * carry the updated round. createRound, pickPicture and edit come from CreateLiveActivityTest.
 */
package com.elnovio.BSLiveStreaming.module.home;

import static com.elnovio.BSLiveStreaming.TestSupport.text;
import static com.elnovio.BSLiveStreaming.module.createLive.CreateLiveActivityTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ImageView;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.TestSupport;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.createLive.ui.view.*;
import com.elnovio.BSLiveStreaming.module.home.ui.view.ModifyInformationActivity;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;

import io.reactivex.disposables.Disposable;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Editing a round's information (as the live room's settings open it) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ModifyInformationActivityTest {

    @After
    public void closeAll() {
        TestSupport.closeScreens();
    }

    /** The picture shown once its upload succeeded (the round's old address loads nothing). */
    private static boolean picked(ModifyInformationActivity a, int id) {
        return ((ImageView) a.findViewById(id)).getDrawable() != null;
    }

    @Test
    public void editedInformationIsSavedOnTheRound() throws Exception {
        TestSupport.signIn("13577099001", true);
        // createRound returns a number; the service takes the id as a string.
        String id = String.valueOf(createRound(null));
        LiveRecordsBean before = RetrofitUtils.getRetrofitService().liveRoundDetail(id).blockingFirst().getData();
        // The old addresses are kept to prove that both pictures were replaced.
        String cover = before.getCover_img(), share = before.getShare_img();
        List<Object> posted = new ArrayList<>();
        // The subscription starts before the screen opens so no event is missed. Filtering on type
        // 257 keeps other bus traffic out of posted.
        Disposable bus = RxBus.getDefault().toObservable(BaseBus.class).filter(b -> b.type == 257).subscribe(b -> posted.add(b.data));
        // The live room's settings open it with the round they hold.
        ModifyInformationActivity modify = TestSupport.open(ModifyInformationActivity.class, new Intent().putExtra("extra_live_data", before));
        // The title the round was given in createRound.
        assertEquals("已有直播", text(modify, R.id.tv_live_title));

        pickPicture(modify, R.id.layout_cover);
        // Each pick is awaited before the next, since the picture only shows once its upload
        // succeeded.
        TestSupport.waitUntil("cover", () -> picked(modify, R.id.iv_live_pic));
        pickPicture(modify, R.id.layout_share);
        TestSupport.waitUntil("poster", () -> picked(modify, R.id.iv_share_pic));
        edit(modify, R.id.layout_live_title, CreateTitleActivity.class, R.id.edt_title, "改过的标题");
        edit(modify, R.id.layout_live_content, CreateContentActivity.class, R.id.edt_content, "改过的简介");
        TestSupport.click(modify, R.id.tv_confirm);

        // Finishing is the sign that the save completed.
        TestSupport.waitUntil("saved", modify::isFinishing);
        // Disposing before the checks fixes posted, so the count of exactly one covers everything
        // up to the save.
        bus.dispose();
        LiveRecordsBean after = RetrofitUtils.getRetrofitService().liveRoundDetail(id).blockingFirst().getData();
        assertEquals("改过的标题", after.getLive_title());
        assertEquals("改过的简介", after.getIntro());
        assertNotEquals(cover, after.getCover_img());
        assertNotEquals(share, after.getShare_img());
        assertTrue(after.getCover_img().startsWith("http"));
        assertEquals(1, posted.size());
        // The event must carry the cover address the server now stores.
        assertEquals(after.getCover_img(), ((LiveRecordsBean) posted.get(0)).getCover_img());
    }
}
