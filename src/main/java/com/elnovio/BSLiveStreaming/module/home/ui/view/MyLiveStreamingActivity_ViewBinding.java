/*
 * Binds the activity's two views: it looks them up by id in a given root view, or in the window's
 * decor view, and assigns them to the activity's fields. unbind clears them.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.widget.SmoothRefreshLayout.PageSmartRefreshLayout2;

public class MyLiveStreamingActivity_ViewBinding implements Unbinder {
  private MyLiveStreamingActivity target;

  @UiThread
  public MyLiveStreamingActivity_ViewBinding(MyLiveStreamingActivity target) {
    // Searches the whole decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLiveStreamingActivity_ViewBinding(MyLiveStreamingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field description goes into that error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveStreamingActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
