/*
 * Stores the list and the paging refresh layout on the activity and nulls them in unbind. The
 * one-argument constructor searches the window's decor view, so the activity's content view has to
 * be set before it runs, or the lookups throw.
 */
package com.elnovio.BSLiveStreaming.module.login.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.widget.SmoothRefreshLayout.PageSmartRefreshLayout2;

/**
 * Binds ZoneCodeActivity's list and its refresh layout. Required lookups throw if a view is
 * missing from the layout.
 */
public class ZoneCodeActivity_ViewBinding implements Unbinder {
  private ZoneCodeActivity target;

  @UiThread
  public ZoneCodeActivity_ViewBinding(ZoneCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZoneCodeActivity_ViewBinding(ZoneCodeActivity target, View source) {
    this.target = target;

    // The field recyclerView is filled from id recyclerview, all lower case; a layout that uses
    // another spelling fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoneCodeActivity target = this.target;
    // Unbinding a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
