package com.bisinuolan.app.frame.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.bisinuolan.app.frame.app.BaseApplication;

public class AppUtils {

    /**
     * versionName of the installed package, "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The device's Settings.Secure ANDROID_ID, used as a device identifier in requests.
     */
    public static String getAndroidId() {
        return Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
