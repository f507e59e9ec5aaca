package com.bisinuolan.app.frame.app;

import android.app.Application;
import android.content.Context;

/**
 * Gives code without a Context of its own (toasts, resources, caches) the application context.
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Null until the application's onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
