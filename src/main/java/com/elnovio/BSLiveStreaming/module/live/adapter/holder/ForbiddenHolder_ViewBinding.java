/*
 * Connects a ForbiddenHolder to its row view: the constructor looks up the head image, name text
 * and relieve text by id and writes them into the holder's fields, and unbind later sets them back
 * to null.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class ForbiddenHolder_ViewBinding implements Unbinder {
  private ForbiddenHolder target;

  @UiThread
  public ForbiddenHolder_ViewBinding(ForbiddenHolder target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_relieve = Utils.findRequiredViewAsType(source, R.id.tv_relieve, "field 'tv_relieve'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForbiddenHolder target = this.target;
    // Clearing target before the fields means a second unbind throws here instead of touching a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_relieve = null;
  }
}
