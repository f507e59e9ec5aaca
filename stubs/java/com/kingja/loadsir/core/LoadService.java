/*
 * Stand-in for LoadSir (not served by any registry): replaces the target in its parent by a
 * LoadLayout holding the target, and switches between the target and the state pages.
 */
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.List;

public class LoadService<T> {

    private final LoadLayout loadLayout;

    LoadService(Object target, Callback.OnReloadListener listener, List<Callback> callbacks) {
        View content;
        ViewGroup parent;
        if (target instanceof Activity) {
            parent = ((Activity) target).findViewById(android.R.id.content);
            content = parent.getChildAt(0);
        } else {
            content = (View) target;
            parent = (ViewGroup) content.getParent();
        }
        Context context = content.getContext();
        loadLayout = new LoadLayout(context, content, listener);
        for (Callback callback : callbacks) {
            try {
                loadLayout.addCallback(callback.getClass().newInstance());
            } catch (Exception e) {
                loadLayout.addCallback(callback);
            }
        }
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeView(content);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showSuccess() {
        loadLayout.showCallback(null);
    }

    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    /** Hands the state's view to transport, e.g. to change its text or buttons. */
    public LoadService setCallBack(Class<? extends Callback> callback, Transport transport) {
        loadLayout.setCallBack(callback, transport);
        return this;
    }

    public LoadLayout getLoadLayout() {
        return loadLayout;
    }
}
