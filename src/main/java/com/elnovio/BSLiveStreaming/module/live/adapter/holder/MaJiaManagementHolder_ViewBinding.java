/*
 * Binds and unbinds the holder's one name view. The constructor looks up tv_name in the given
 * source view and stores it on the holder, and unbind clears it once.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

/**
 * Binds the name view of MaJiaManagementHolder.
 */
public class MaJiaManagementHolder_ViewBinding implements Unbinder {
  private MaJiaManagementHolder target;

  @UiThread
  public MaJiaManagementHolder_ViewBinding(MaJiaManagementHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if tv_name is missing from source or is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaJiaManagementHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
