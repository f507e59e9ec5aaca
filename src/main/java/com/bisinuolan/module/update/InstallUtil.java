package com.bisinuolan.module.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Opens the system installer for a downloaded APK. From Android 7 the file is shared through the
 * app's FileProvider (authority getAuthority), which the manifest must declare.
 */
public class InstallUtil {

    private final Context context;

    private final String apkPath;

    public InstallUtil(Context context, String apkPath) {
        this.context = context;
        this.apkPath = apkPath;
    }

    /**
     * The FileProvider authority: the package name + ".fileprovider".
     */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public void install() {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), getAuthority(context), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
