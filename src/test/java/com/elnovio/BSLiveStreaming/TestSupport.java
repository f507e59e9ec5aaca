package com.elnovio.BSLiveStreaming;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.concurrent.Callable;

import stubserver.LiveServer;

/** Shared steps of the Robolectric tests: the replacement server and waiting for async work. */
public final class TestSupport {

    private static LiveServer server;

    private TestSupport() {
    }

    /** Starts the replacement server once per JVM on a free port and points the app at it. */
    public static synchronized LiveServer server() throws java.io.IOException {
        if (server == null) {
            server = LiveServer.start(0);
        }
        System.setProperty("live.server.url", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds (requests run on real threads). */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Lays the list out as a frame would and returns the row view at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
