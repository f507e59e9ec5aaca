/*
 * Tests of the anchor's round list, the report of an ended round and its draw winners.
 * HomeTestBase creates the rounds through the app's service, and Seed changes their state on the
 * stub server. Each change made on screen is checked both in the list and in the server's own
 * listing. The report test signs two viewers in to enter the room, then signs the anchor back in
 * before the round is ended and drawn.
 */
package com.elnovio.BSLiveStreaming.module.home;

import static com.elnovio.BSLiveStreaming.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.TestSupport;
import com.elnovio.BSLiveStreaming.module.home.ui.view.LiveDetailsMoreActivity;
import com.elnovio.BSLiveStreaming.module.home.ui.view.LotteryResultsActivity;
import com.elnovio.BSLiveStreaming.module.home.ui.view.MyLiveStreamingActivity;
import com.elnovio.BSLiveStreaming.module.live.view.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Seed;

/** My lives with their states and actions, and an ended round's report with its draw winners. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveStreamingActivityTest extends HomeTestBase {

    @Test
    public void listsRoundsDeletesAndOpensTheReport() throws Exception {
        TestSupport.signIn("13904040021", true);
        // Both rounds start in the future. Seed.end then ends the first one, and its 90 shows as
        // 01:30:00 in the report test below.
        String ended = round("周末专场", 1);
        round("新品预告", 2);
        Seed.end(server, ended, 90);
        MyLiveStreamingActivity lives = TestSupport.open(MyLiveStreamingActivity.class, new Intent());
        RecyclerView list = lives.findViewById(R.id.recyclerview);
        TestSupport.waitUntil("rounds", () -> list.getAdapter().getItemCount() == 2);

        // Row 0 is the upcoming round, so it is listed before the ended one. It offers the start
        // button but no report, and the ended row has no start button.
        View preview = TestSupport.row(list, 0);
        assertEquals("新品预告", text(preview, R.id.tv_name));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.tv_star_live).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.tv_view_report).getVisibility());
        assertEquals(View.GONE, TestSupport.row(list, 1).findViewById(R.id.tv_star_live).getVisibility());

        preview.findViewById(R.id.tv_star_live).performClick();
        // peek waits without taking the intent, and the next line takes it to check the target.
        TestSupport.waitUntil("live room", () -> shadowOf(lives).peekNextStartedActivity() != null);
        assertEquals(LiveActivity.class.getName(), shadowOf(lives).getNextStartedActivity().getComponent().getClassName());

        // Delete asks for confirmation on the list screen. After confirming, the list and the
        // server must both keep only the ended round.
        preview.findViewById(R.id.tv_delete).performClick();
        TestSupport.click(lives, R.id.tv_confirm);
        TestSupport.waitUntil("row deleted", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, rounds().size());
        assertEquals(ended, rounds().get(0).getId());

        // The remaining row is the ended round, whose report button leads to
        // LiveDetailsMoreActivity.
        TestSupport.row(list, 0).findViewById(R.id.tv_view_report).performClick();
        LiveDetailsMoreActivity report = TestSupport.follow(lives, LiveDetailsMoreActivity.class);
        TestSupport.waitUntil("report", () -> "周末专场".equals(text(report.findViewById(android.R.id.content), R.id.tv_live_title)));
    }

    @Test
    public void aPullAfterTheLastRoundIsGoneEmptiesTheList() throws Exception {
        TestSupport.signIn(TestSupport.newMobile(), true);
        String id = round("唯一一场", 1);
        MyLiveStreamingActivity lives = TestSupport.open(MyLiveStreamingActivity.class, new Intent());
        RecyclerView list = lives.findViewById(R.id.recyclerview);
        TestSupport.waitUntil("round", () -> list.getAdapter().getItemCount() == 1);

        // The round is removed through the service, not the screen, so only the pull can reveal
        // it. An empty reply must clear the old row rather than keep it.
        api.liveRoundDelete(id).blockingFirst(); // deleted elsewhere, e.g. on another phone
        TestSupport.drag(lives.findViewById(R.id.refreshLayout), false);
        TestSupport.waitUntil("empty list", () -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void reportShowsFiguresAndDrawWinners() throws Exception {
        TestSupport.signIn("13904040031", true);
        String id = round("清仓特卖", 1);
        // Each viewer enters the room under their own sign-in, which gives the report its two
        // views.
        for (String viewer : new String[]{"13904040032", "13904040033"}) {
            TestSupport.signIn(viewer, false);
            RetrofitUtils.getLiveService().getIntoLive("1", id, "0", "", "").blockingFirst();
        }
        // Signing the anchor back in makes the report requests run as that anchor.
        TestSupport.signIn("13904040031", false);
        Seed.end(server, id, 90);
        Seed.draw(server, id, "保温杯", "13904040032", "13904040033");
        LiveDetailsMoreActivity report = TestSupport.open(LiveDetailsMoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveDetailsMoreActivity.class).putExtra("BSNL_id", id));
        View page = report.findViewById(android.R.id.content);
        RecyclerView draws = report.findViewById(R.id.recyclerview);
        TestSupport.waitUntil("report", () -> "清仓特卖".equals(text(page, R.id.tv_live_title))
                && draws.getAdapter().getItemCount() == 1);
        assertEquals("用户0031", text(page, R.id.tv_nick_name));
        // 90 from Seed.end above, read as minutes, gives 01:30:00.
        assertEquals("直播时长：01:30:00", text(page, R.id.tv_time));
        assertEquals("2", text(page, R.id.tv_views_num));
        assertEquals("2", text(page, R.id.tv_watch_number));
        View draw = TestSupport.row(draws, 0);
        // One draw for the prize, with the two viewers as its winners.
        assertEquals("奖品：保温杯，中奖2人", text(draw, R.id.tv_title));

        draw.findViewById(R.id.tv_details).performClick();
        LotteryResultsActivity results = TestSupport.follow(report, LotteryResultsActivity.class);
        RecyclerView winners = results.findViewById(R.id.recyclerview);
        TestSupport.waitUntil("winners", () -> winners.getAdapter().getItemCount() == 2);
        assertEquals("奖品：保温杯", text(results.findViewById(android.R.id.content), R.id.tv_lottery_name));
        assertEquals("用户0032", text(TestSupport.row(winners, 0), R.id.tv_name));
        // The number is masked by keeping its first three and last four digits, with four
        // asterisks between them.
        assertEquals("139****0032", text(TestSupport.row(winners, 0), R.id.tv_phone));

        // The toggle shows the full numbers, and its label switches to hidden_phone.
        TestSupport.click(results, R.id.tv_show_phone);
        assertEquals("13904040033", text(TestSupport.row(winners, 1), R.id.tv_phone));
        assertEquals(results.getString(R.string.hidden_phone), text(results.findViewById(android.R.id.content), R.id.tv_show_phone));
    }
}
