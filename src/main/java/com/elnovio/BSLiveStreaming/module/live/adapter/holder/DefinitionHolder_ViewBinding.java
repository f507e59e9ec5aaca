/*
 * Stores the name TextView and the divider view of a DefinitionHolder row. Binding fails if either
 * id is missing or the name view is not a TextView. unbind nulls both fields and may run only
 * once.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class DefinitionHolder_ViewBinding implements Unbinder {
  private DefinitionHolder target;

  @UiThread
  public DefinitionHolder_ViewBinding(DefinitionHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // Kept as a plain View, since the holder only changes its visibility.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DefinitionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.v_line = null;
  }
}
