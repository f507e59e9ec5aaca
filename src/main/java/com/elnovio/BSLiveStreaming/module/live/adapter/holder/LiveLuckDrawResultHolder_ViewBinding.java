/*
 * Looks up the name and phone text views in an inflated winner row and stores them in the holder's
 * fields; unbind later nulls those fields and the stored target, so one binder can be unbound only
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

public class LiveLuckDrawResultHolder_ViewBinding implements Unbinder {
  private LiveLuckDrawResultHolder target;

  @UiThread
  public LiveLuckDrawResultHolder_ViewBinding(LiveLuckDrawResultHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLuckDrawResultHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_phone = null;
  }
}
