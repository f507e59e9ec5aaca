package com.elnovio.BSLiveStreaming;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start under Robolectric, its host here: launches the manifest's launcher activity
 * and saves what the screen shows as a PNG (system property screenshot.file). A person can walk
 * on with -Dsteps="tap:layout_phone;tap:btn_agree;type:edt_phone=13800000000;tap:tv_code_status"
 * (view ids by name; drag:ID=down or drag:ID=up drags a finger across the view, to pull a list
 * to refresh or to load its next page; wait:MS runs the screen up to MS; allow or deny answers
 * the screen's last permission request as the system's dialog would; back presses the back key
 * (a popup closes first) and returns to the screen below once this one closes; each step follows
 * any activity started and saves NAME-N.png beside the file).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        Activity activity = open(launch, screens);
        File out = new File(System.getProperty("screenshot.file", "target/screen.png"));
        save(activity, out);
        String steps = System.getProperty("steps", "");
        int n = 0;
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) continue;
            String[] kv = step.trim().split(":", 2);
            // the screen runs for a second after each step, or up to MS for wait:MS, until it opens another
            long end = System.currentTimeMillis() + (kv[0].equals("wait") ? Long.parseLong(kv[1]) : 1000);
            if (kv[0].equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (kv[0].equals("allow") || kv[0].equals("deny")) {
                TestSupport.answerPermissions(activity, kv[0].equals("allow"));
            } else if (!kv[0].equals("wait")) {
                String[] target = kv[1].split("=", 2);
                View view = find(activity, context.getResources().getIdentifier(target[0], "id", context.getPackageName()));
                if (view == null) throw new AssertionError("no view " + target[0] + " on " + activity);
                if (kv[0].equals("type")) ((TextView) view).setText(target[1]);
                else if (kv[0].equals("drag")) TestSupport.drag(view, target[1].equals("up"));
                else view.performClick();
            }
            Intent next = null;
            while (next == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                next = shadowOf(activity).getNextStartedActivity();
                // the system's permission dialog is no screen of the app: allow or deny answers it
                if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) next = null;
            }
            if (next != null) {
                activity = open(next, screens);
            } else if (activity.isFinishing() && screens.size() > 1) {
                screens.pop().pause().stop().destroy();
                activity = screens.peek().restart().start().resume().get();
            }
            save(activity, new File(out.getParentFile(), out.getName().replace(".png", "-" + (++n) + ".png")));
        }
    }

    /** Opens the screen over the one on top, which stops under it as on a device, or closes if it finished. */
    private static Activity open(Intent intent, Deque<ActivityController<? extends Activity>> screens) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = screens.peek();
        if (below != null) below.pause();
        screens.push(Robolectric.buildActivity(type, intent).setup());
        if (below != null) below.stop();
        if (below != null && below.get().isFinishing()) screens.remove(below.destroy());
        return screens.peek().get();
    }

    private static View find(Activity activity, int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : activity.findViewById(id);
    }

    /** Draws the activity's window and, on top, a dialog it shows, as the screen would. */
    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.save();
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen of " + activity.getClass().getSimpleName() + " saved to " + file);
    }
}
