/*
 * Stand-in for LoadSir (not served by any registry): a state page whose view is inflated from
 * onCreateView() on first use; a click on it reloads unless onReloadEvent() says it handled it.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    private View rootView;

    protected abstract int onCreateView();

    /** True when the click was handled here and must not reach the OnReloadListener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Whether the wrapped content stays visible under this state: no, unless overridden. */
    public boolean getSuccessVisible() {
        return false;
    }

    /** The state's view, inflated once, with the reload click wired to listener. */
    public View obtainRootView(final Context context, final OnReloadListener listener) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadEvent(context, rootView)) {
                        return;
                    }
                    if (listener != null) {
                        listener.onReload(v);
                    }
                }
            });
        }
        return rootView;
    }
}
