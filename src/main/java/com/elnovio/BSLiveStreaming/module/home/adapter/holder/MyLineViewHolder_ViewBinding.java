/*
 * Unbinder for MyLineViewHolder. It binds the main text, second text and arrow views on
 * construction, nulls them in unbind, and throws on a repeated unbind.
 */
package com.elnovio.BSLiveStreaming.module.home.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class MyLineViewHolder_ViewBinding implements Unbinder {
  private MyLineViewHolder target;

  @UiThread
  public MyLineViewHolder_ViewBinding(MyLineViewHolder target, View source) {
    this.target = target;

    target.tv_main = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tv_main'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    // Every id here is required, so a layout without an arrow view makes construction throw rather
    // than leaving iv_arrow null.
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_main = null;
    target.tv_second = null;
    target.iv_arrow = null;
  }
}
