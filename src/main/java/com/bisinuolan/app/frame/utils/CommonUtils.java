/*
 * Static helpers for strings, colours, dp conversion and the soft keyboard. getString and getColor
 * read BaseApplication's context, so they throw a NullPointerException if called before its
 * onCreate.
 */
package com.bisinuolan.app.frame.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bisinuolan.app.frame.app.BaseApplication;

/**
 * Resource and keyboard helpers that work from the application context.
 */
public class CommonUtils {

    public static String getString(@StringRes int resId) {
        return BaseApplication.getContext().getString(resId);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(BaseApplication.getContext(), resId);
    }

    public static int dp2px(float dp) {
        // Uses the system display metrics rather than a context. Adding 0.5 rounds to the nearest
        // pixel: 5 dp at density 1.5 is 7.5 + 0.5 = 8 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token aims the request at the window the view is attached to, and a
            // missing manager is skipped.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        // The view takes focus first, because showSoftInput targets the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
