/*
 * Connects LiveLuckDrawSetPop's three edit fields and its execute and cancel buttons to the popup,
 * and undoes that in unbind. The constructor assigns the required EditTexts to the target's fields
 * and attaches debouncing listeners that call onClickExecute and onClickCancel. The two button
 * views are kept here only so unbind can remove their listeners. unbind clears everything, and a
 * second call throws IllegalStateException.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveLuckDrawSetPop_ViewBinding implements Unbinder {
    
    private LiveLuckDrawSetPop target;

    private View view2131493899;
    private View view2131493870;

    @UiThread
    public LiveLuckDrawSetPop_ViewBinding(LiveLuckDrawSetPop target) {
        this(target, target);
    }

    @UiThread
    public LiveLuckDrawSetPop_ViewBinding(final LiveLuckDrawSetPop target, View source) {
        this.target = target;

        View view;
        // All three fields are required lookups, so a layout missing one fails at bind time rather
        // than later.
        target.et_prize = Utils.findRequiredViewAsType(source, R.id.et_prize, "field 'et_prize'", EditText.class);
        target.et_slogan = Utils.findRequiredViewAsType(source, R.id.et_slogan, "field 'et_slogan'", EditText.class);
        target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
        // tv_execute and tv_cancel have no fields on the target; only their click handlers are
        // bound.
        view = Utils.findRequiredView(source, R.id.tv_execute, "method 'onClickExecute'");
        view2131493899 = view;
        // The debouncing listener suppresses rapid repeat taps, so a double tap does not call
        // onClickExecute twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExecute();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
        view2131493870 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveLuckDrawSetPop target = this.target;
        // Nulling target first makes a repeated unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_prize = null;
        target.et_slogan = null;
        target.et_num = null;

        view2131493899.setOnClickListener(null);
        view2131493899 = null;
        view2131493870.setOnClickListener(null);
        view2131493870 = null;
    }
}
