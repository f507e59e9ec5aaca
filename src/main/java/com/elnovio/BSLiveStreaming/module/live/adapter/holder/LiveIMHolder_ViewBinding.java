/*
 * Attaches a LiveIMHolder to its row view by finding the message text and the content layout by
 * id, the layout as a plain View; unbind nulls both fields after clearing its own target, so a
 * second call throws.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveIMHolder_ViewBinding implements Unbinder {
  private LiveIMHolder target;

  @UiThread
  public LiveIMHolder_ViewBinding(LiveIMHolder target, View source) {
    this.target = target;

    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveIMHolder target = this.target;
    // Throwing on a null target limits unbind to one call per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg = null;
    target.layout_content = null;
  }
}
