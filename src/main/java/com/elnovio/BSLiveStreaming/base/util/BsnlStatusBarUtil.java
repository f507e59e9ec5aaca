package com.elnovio.BSLiveStreaming.base.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.bisinuolan.app.frame.utils.DisplayUtils;

/**
 * Helpers for screens drawn under a transparent status bar.
 */
public class BsnlStatusBarUtil {

    /**
     * Moves view's content below the status bar: its top padding grows by the bar height, and so
     * does a fixed height. Nothing changes before API 19, where the bar is never transparent.
     */
    public static void addBarHeigh(Activity activity, View view) {
        if (activity == null || view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int barHeight = DisplayUtils.getStatusHeight(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += barHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + barHeight, view.getPaddingRight(), view.getPaddingBottom());
    }
}
