/*
 * Fills ZoneCodeViewHolder's two TextView fields from the row view on construction and clears them
 * again in unbind.
 */
package com.elnovio.BSLiveStreaming.module.login.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class ZoneCodeViewHolder_ViewBinding implements Unbinder {
  private ZoneCodeViewHolder target;

  @UiThread
  public ZoneCodeViewHolder_ViewBinding(ZoneCodeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or holds another view type; the quoted
    // field name is used in that error.
    target.tv_zone = Utils.findRequiredViewAsType(source, R.id.tv_zone, "field 'tv_zone'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoneCodeViewHolder target = this.target;
    // Unbinding works once only, because target is nulled here and a second call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_zone = null;
    target.tv_code = null;
  }
}
