/*
 * Binds the tv_management click in LiveMajiaChoosePop's layout to onClickAdd through a debouncing
 * listener. The popup has no bound fields, so unbind only clears the listener and the stored view.
 * A second call to unbind throws IllegalStateException.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveMajiaChoosePop_ViewBinding implements Unbinder {
    
    private LiveMajiaChoosePop target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View view2131493928;

    @UiThread
    public LiveMajiaChoosePop_ViewBinding(LiveMajiaChoosePop target) {
        this(target, target);
    }

    @UiThread
    public LiveMajiaChoosePop_ViewBinding(final LiveMajiaChoosePop target, View source) {
        this.target = target;

        View view;
        // Required lookup: a layout without tv_management fails here at bind time.
        view = Utils.findRequiredView(source, R.id.tv_management, "method 'onClickAdd'");
        view2131493928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAdd();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveMajiaChoosePop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        view2131493928.setOnClickListener(null);
        view2131493928 = null;
    }
}
