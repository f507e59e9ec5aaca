/*
 * Binds the chat RecyclerView for the base fragment. A subclass binding calls this constructor to
 * fill the inherited field, and its unbind must call super.unbind, as @CallSuper requires, to
 * clear it.
 */
package com.elnovio.BSLiveStreaming.module.live.view.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

/**
 * Binds the chat list of BaseLiveIMFragment; LiveIMFragment_ViewBinding extends it.
 */
public class BaseLiveIMFragment_ViewBinding implements Unbinder {
  private BaseLiveIMFragment target;

  @UiThread
  public BaseLiveIMFragment_ViewBinding(BaseLiveIMFragment target, View source) {
    this.target = target;

    // A missing or mistyped recyclerview view throws IllegalStateException at bind time.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLiveIMFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
