/*
 * Connects LiveLuckDrawListPop's layout to its fields and click handlers, and undoes that in
 * unbind. The constructor finds the required views by id, assigns them to the target's fields and
 * attaches debouncing click listeners that call onClickSet and onClickBack. The clicked views are
 * kept in fields so unbind can detach those listeners. unbind clears the target's fields and the
 * listeners, and a second call throws IllegalStateException.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveLuckDrawListPop_ViewBinding implements Unbinder {
    
    private LiveLuckDrawListPop target;

    private View view2131493973;
    private View view2131493865;

    @UiThread
    public LiveLuckDrawListPop_ViewBinding(LiveLuckDrawListPop target) {
        // Searches the popup's own view tree for the bound ids.
        this(target, target);
    }

    @UiThread
    public LiveLuckDrawListPop_ViewBinding(final LiveLuckDrawListPop target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // tv_set_luck_draw is both a bound field and the click source for onClickSet, so one
        // lookup serves both.
        view = Utils.findRequiredView(source, R.id.tv_set_luck_draw, "field 'tv_set_luck_draw' and method 'onClickSet'");
        target.tv_set_luck_draw = Utils.castView(view, R.id.tv_set_luck_draw, "field 'tv_set_luck_draw'", TextView.class);
        view2131493973 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSet();
            }
        });
        target.layout_status = Utils.findRequiredView(source, R.id.layout_status, "field 'layout_status'");
        // tv_back has no field on the target; only its click listener is attached.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClickBack'");
        view2131493865 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveLuckDrawListPop target = this.target;
        // Nulling target first makes a repeated unbind fail fast instead of touching
        // already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_set_luck_draw = null;
        target.layout_status = null;

        view2131493973.setOnClickListener(null);
        view2131493973 = null;
        view2131493865.setOnClickListener(null);
        view2131493865 = null;
    }
}
