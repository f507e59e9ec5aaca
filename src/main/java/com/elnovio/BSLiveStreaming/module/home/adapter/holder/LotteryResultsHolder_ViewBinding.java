/*
 * Unbinder for LotteryResultsHolder. It looks up the name and phone TextViews in the row view on
 * construction and nulls them out in unbind; each lookup throws if the view is missing or of
 * another type.
 */
package com.elnovio.BSLiveStreaming.module.home.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LotteryResultsHolder_ViewBinding implements Unbinder {
  private LotteryResultsHolder target;

  @UiThread
  public LotteryResultsHolder_ViewBinding(LotteryResultsHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryResultsHolder target = this.target;
    // Clearing target first makes any later unbind call fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
  }
}
