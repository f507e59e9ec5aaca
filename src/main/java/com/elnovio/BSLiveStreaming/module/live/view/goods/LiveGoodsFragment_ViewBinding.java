/*
 * Binds the fragment's recycler view and refresh-layout fields from a root view using
 * ButterKnife's Utils, and sets them back to null in unbind.
 */
package com.elnovio.BSLiveStreaming.module.live.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class LiveGoodsFragment_ViewBinding implements Unbinder {
    private LiveGoodsFragment target;

    @UiThread
    public LiveGoodsFragment_ViewBinding(LiveGoodsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the view is missing or
        // has the wrong type.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveGoodsFragment target = this.target;
        // The target is set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.refreshLayout = null;
    }
}
