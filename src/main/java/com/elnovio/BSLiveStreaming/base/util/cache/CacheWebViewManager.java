package com.elnovio.BSLiveStreaming.base.util.cache;

import android.content.Context;

import com.bisinuolan.app.frame.app.BaseApplication;

import java.io.File;

/**
 * Web page caches kept by BaseWebViewActivity under files/webcache.
 */
public class CacheWebViewManager {

    /**
     * Deletes the web page cache folder. Does nothing before the application is created.
     */
    public static void clearWebViewCache() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return;
        }
        deleteFile(new File(context.getFilesDir().getAbsolutePath() + "/webcache"));
    }

    private static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
