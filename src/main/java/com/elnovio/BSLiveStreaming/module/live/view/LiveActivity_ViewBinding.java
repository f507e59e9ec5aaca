/*
 * Connects LiveActivity's status container and close button to views in the given root, by default
 * the window's decor view. The close button calls onClickClose through a listener that ignores
 * rapid repeat taps. A missing view or one of the wrong type throws during binding. unbind may run
 * only once; it clears both fields and detaches the click listener.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveActivity_ViewBinding implements Unbinder {
    private LiveActivity target;

    private View ivCloseView;

    @UiThread
    public LiveActivity_ViewBinding(LiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveActivity_ViewBinding(final LiveActivity target, View source) {
        this.target = target;

        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ViewGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClickClose'");
        target.iv_close = view;
        // Kept apart from the target's field so unbind can still detach the listener after
        // iv_close is nulled.
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.status = null;
        target.iv_close = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
