/*
 * Stand-in for LoadSir (not served by any registry): the FrameLayout that holds the target and,
 * above it, the view of the state page shown now.
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {

    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final View content;
    private final Callback.OnReloadListener listener;
    private View currentView;

    LoadLayout(Context context, View content, Callback.OnReloadListener listener) {
        super(context);
        this.content = content;
        this.listener = listener;
    }

    void addCallback(Callback callback) {
        callbacks.put(callback.getClass(), callback);
    }

    /** A state that was not added through the builder is created on first use. */
    private Callback callback(Class<? extends Callback> type) {
        Callback callback = callbacks.get(type);
        if (callback == null) {
            try {
                callback = type.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot create " + type, e);
            }
            callbacks.put(type, callback);
        }
        return callback;
    }

    void setCallBack(Class<? extends Callback> type, Transport transport) {
        if (transport != null) {
            transport.order(getContext(), callback(type).obtainRootView(getContext(), listener));
        }
    }

    /** null shows the target. Runs on the main thread. */
    void showCallback(final Class<? extends Callback> type) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    showCallback(type);
                }
            });
            return;
        }
        if (currentView != null) {
            removeView(currentView);
            currentView = null;
        }
        if (type == null) {
            content.setVisibility(VISIBLE);
            return;
        }
        Callback callback = callback(type);
        content.setVisibility(callback.getSuccessVisible() ? VISIBLE : INVISIBLE);
        currentView = callback.obtainRootView(getContext(), listener);
        if (currentView.getParent() != null) {
            ((android.view.ViewGroup) currentView.getParent()).removeView(currentView);
        }
        addView(currentView);
    }
}
