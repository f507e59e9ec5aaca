/*
 * Stand-in for Matisse (not served by any registry; a gallery UI cannot run here): finishes at
 * once with RESULT_OK and the pending paths (Matisse.setPendingResult) or the newest image in the
 * app's external or internal Pictures folder, at most maxSelectable of them; with none,
 * RESULT_CANCELED. Declare it in the manifest.
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = new ArrayList<>();
        List<String> pending = Matisse.takePendingResult();
        if (pending != null) {
            paths.addAll(pending);
        } else {
            File newest = null;
            File[] dirs = {getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    new File(getFilesDir(), Environment.DIRECTORY_PICTURES)};
            for (File dir : dirs) {
                File[] files = dir == null ? null : dir.listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    if (files[i].getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)")
                            && (newest == null || files[i].lastModified() > newest.lastModified())) {
                        newest = files[i];
                    }
                }
            }
            if (newest != null) {
                paths.add(newest.getAbsolutePath());
            }
        }
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        while (paths.size() > Math.max(1, max)) {
            paths.remove(paths.size() - 1);
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
        }
        finish();
    }
}
