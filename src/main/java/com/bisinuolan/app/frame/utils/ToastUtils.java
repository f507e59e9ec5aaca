/*
 * Shows short toasts on the application context, and does nothing while that context is still
 * null.
 */
package com.bisinuolan.app.frame.utils;

import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.bisinuolan.app.frame.app.BaseApplication;

/**
 * Short toasts on the application context. Empty text shows nothing.
 */
public class ToastUtils {

    public static void showShort(String msg) {
        // Both guards return quietly: an empty message, or a call before BaseApplication.onCreate,
        // shows nothing.
        if (TextUtils.isEmpty(msg) || BaseApplication.getContext() == null) {
            return;
        }
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(@StringRes int resId) {
        if (BaseApplication.getContext() == null) {
            return;
        }
        // Resolves the string and goes through the text overload, so its empty check applies as
        // well.
        showShort(BaseApplication.getContext().getString(resId));
    }
}
