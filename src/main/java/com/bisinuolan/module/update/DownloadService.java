/*
 * Downloads a URL to a file on its own thread and reports to a listener through a main-thread
 * Handler. start posts getDownloadId and onStart, then a worker thread picks the target file and
 * streams the response body into it with the shared OkHttpClient. Progress is posted each time the
 * whole-number percentage changes. The worker then posts either onComplete or, after deleting the
 * partial file, onError.
 */
package com.bisinuolan.module.update;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (the update APK) with OkHttp on a background thread into the app's "download"
 * folder: external files dir when available, otherwise the cache dir. Listener calls arrive on the
 * main thread.
 */
public class DownloadService {

    /**
     * Shared by every download. It is only read through the synchronized client(), which creates
     * it on first use.
     */
    private static OkHttpClient client;

    public interface DownloadListener {

        void onStart();

        void onError(String msg, Throwable e);

        /**
         * @param id   the download's id, as given to getDownloadId
         * @param path absolute path of the downloaded file
         */
        void onComplete(String id, String path);

        /**
         * @param progress 0..100
         */
        void onProgress(int progress);

        void onPause(int progress);

        /**
         * id is url.hashCode(), so the same URL always gives the same id. It arrives before
         * onStart.
         */
        void getDownloadId(int id, String url);
    }

    public static void start(Context context, String url, DownloadListener listener) {
        final Context appContext = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        // hashCode may be negative. The same value names the worker thread and, as a String, is
        // passed to onComplete.
        final int id = url.hashCode();
        // Posted before the worker starts, so on the main queue it comes ahead of every progress,
        // complete or error post.
        main.post(() -> {
            listener.getDownloadId(id, url);
            listener.onStart();
        });
        new Thread(() -> {
            // Resolved on the worker because downloadDir creates folders. The same URL always maps
            // to the same file, which is then overwritten.
            File file = new File(downloadDir(appContext), fileName(url));
            try {
                download(url, file, progress -> main.post(() -> listener.onProgress(progress)));
                main.post(() -> listener.onComplete(String.valueOf(id), file.getAbsolutePath()));
            } catch (IOException e) {
                // Removes a partly written file. When the HTTP check failed before the file was
                // opened, delete simply returns false.
                file.delete();
                // For a bad status the message is, for example, "HTTP 404", as thrown by download.
                main.post(() -> listener.onError(e.getMessage(), e));
            }
        }, "download-" + id).start();
    }

    private interface ProgressCallback {
        void onProgress(int progress);
    }

    /**
     * Synchronized so that two downloads starting together cannot each build a client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static void download(String url, File file, ProgressCallback callback) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client().newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status throws before the output file is opened, so nothing is written.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length. Then total > 0 fails and no
            // progress is reported, only completion.
            long total = body.contentLength();
            long done = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            // FileOutputStream truncates an existing file of the same name.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Computed in long, e.g. 5,000,000 of 20,000,000 bytes gives 25. Integer
                        // division floors, so 100 appears only once the last byte is in.
                        int progress = (int) (done * 100 / total);
                        // Each percentage is reported at most once, so there are at most 101
                        // callbacks however many buffers are read. A large chunk may skip values.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            callback.onProgress(progress);
                        }
                    }
                }
            }
        }
    }

    private static File downloadDir(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable.
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getCacheDir(), "download");
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * Last path segment of the url, e.g. "app-1.2.0.apk".
     */
    private static String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        // A URL with no path segment, e.g. one ending in "/", falls back to a name built from the
        // URL's hash.
        return TextUtils.isEmpty(name) ? "download_" + Math.abs(url.hashCode()) : name;
    }
}
