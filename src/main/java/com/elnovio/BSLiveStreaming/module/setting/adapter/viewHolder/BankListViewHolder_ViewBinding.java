/*
 * Looks up tv_main in the row view and assigns it to BankListViewHolder, and nulls it again on
 * unbind.
 */
package com.elnovio.BSLiveStreaming.module.setting.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class BankListViewHolder_ViewBinding implements Unbinder {
  private BankListViewHolder target;

  @UiThread
  public BankListViewHolder_ViewBinding(BankListViewHolder target, View source) {
    this.target = target;

    // Fails when tv_main is missing or is not a TextView, naming the field in the error.
    target.tv_main = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tv_main'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_main = null;
  }
}
