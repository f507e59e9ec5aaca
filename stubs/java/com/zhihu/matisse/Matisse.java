/*
 * Stand-in for Matisse (not served by any registry; a gallery UI cannot run here): forResult()
 * starts the stand-in MatisseActivity, which hands back the paths set with setPendingResult() or
 * else the newest image in the app's Pictures folders.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.List;
import java.util.Set;

public final class Matisse {

    private static List<String> pendingResult;
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** The paths the next pick hands back (used once); null: the newest picture. */
    public static void setPendingResult(List<String> paths) {
        pendingResult = paths;
    }

    /** Returns and forgets the pending paths. */
    public static List<String> takePendingResult() {
        List<String> paths = pendingResult;
        pendingResult = null;
        return paths;
    }

    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity);
    }

    public static final class SelectionCreator {
        private final Activity activity;
        private int maxSelectable = 1;

        SelectionCreator(Activity activity) {
            this.activity = activity;
        }

        public SelectionCreator countable(boolean countable) {
            return this;
        }

        public SelectionCreator theme(int themeId) {
            return this;
        }

        public SelectionCreator capture(boolean enable) {
            return this;
        }

        public SelectionCreator captureStrategy(CaptureStrategy strategy) {
            return this;
        }

        public SelectionCreator maxSelectable(int maxSelectable) {
            this.maxSelectable = maxSelectable;
            return this;
        }

        public SelectionCreator imageEngine(ImageEngine imageEngine) {
            return this;
        }

        public SelectionCreator restrictOrientation(int orientation) {
            return this;
        }

        public SelectionCreator thumbnailScale(float scale) {
            return this;
        }

        public void forResult(int requestCode) {
            activity.startActivityForResult(new Intent(activity, MatisseActivity.class)
                    .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable), requestCode);
        }
    }
}
