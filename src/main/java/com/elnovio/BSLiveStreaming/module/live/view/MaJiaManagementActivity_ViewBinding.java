/*
 * Binds the RecyclerView and PageSmartRefreshLayout2 of MaJiaManagementActivity and clears them on
 * unbind; each lookup fails if its id is missing from the layout.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.widget.SmoothRefreshLayout.PageSmartRefreshLayout2;

public class MaJiaManagementActivity_ViewBinding implements Unbinder {
  private MaJiaManagementActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public MaJiaManagementActivity_ViewBinding(MaJiaManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaJiaManagementActivity_ViewBinding(MaJiaManagementActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaJiaManagementActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
