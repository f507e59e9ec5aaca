/*
 * Unbinder for LiveLuckDrawHolder. The constructor fills the holder's four annotated TextView
 * fields from the row view, and unbind clears them again and can succeed only once.
 */
package com.elnovio.BSLiveStreaming.module.home.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveLuckDrawHolder_ViewBinding implements Unbinder {
  private LiveLuckDrawHolder target;

  @UiThread
  public LiveLuckDrawHolder_ViewBinding(LiveLuckDrawHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // so the layout must contain all four ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
    target.tvCreadAt = Utils.findRequiredViewAsType(source, R.id.tv_cread_at, "field 'tvCreadAt'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLuckDrawHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSlogan = null;
    target.tvCreadAt = null;
    target.tvDetails = null;
  }
}
