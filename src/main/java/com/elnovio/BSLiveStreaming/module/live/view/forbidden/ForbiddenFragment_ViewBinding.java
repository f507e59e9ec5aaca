/*
 * Sets the fragment's recyclerview from a source view the caller gives, since there is no
 * one-argument constructor, and nulls it again in unbind so the fragment stops holding the view.
 */
package com.elnovio.BSLiveStreaming.module.live.view.forbidden;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

/**
 * Binds the muted-user list of ForbiddenFragment.
 */
public class ForbiddenFragment_ViewBinding implements Unbinder {
  private ForbiddenFragment target;

  @UiThread
  public ForbiddenFragment_ViewBinding(ForbiddenFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the view is absent or is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForbiddenFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
