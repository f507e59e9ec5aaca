/*
 * Binds LiveEndFragment's view fields from a root view and wires the exit label's click to
 * onClickExit, then undoes both in unbind. The constructor throws if a required id is missing or
 * has the wrong type. unbind may run only once.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveEndFragment_ViewBinding implements Unbinder {
    private LiveEndFragment target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View tvExitView;

    @UiThread
    public LiveEndFragment_ViewBinding(final LiveEndFragment target, View source) {
        this.target = target;

        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'onClickExit'");
        target.tv_exit = Utils.castView(view, R.id.tv_exit, "field 'tv_exit'", TextView.class);
        tvExitView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // released.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveEndFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_bg = null;
        target.iv_avatar = null;
        target.tv_name = null;
        target.tv_exit = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        tvExitView.setOnClickListener(null);
        tvExitView = null;
    }
}
