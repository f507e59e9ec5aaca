/*
 * Unbinder for MyLineImageViewHolder. It fills the title TextView, the CircleImageView head and
 * the two ImageViews from the row view; unbind clears all four and throws if called twice.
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
import com.elnovio.BSLiveStreaming.base.widget.CircleImageView;

public class MyLineImageViewHolder_ViewBinding implements Unbinder {
  private MyLineImageViewHolder target;

  @UiThread
  public MyLineImageViewHolder_ViewBinding(MyLineImageViewHolder target, View source) {
    this.target = target;

    target.tv_main = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tv_main'", TextView.class);
    // The head view must be a CircleImageView in the layout; a plain ImageView under this id makes
    // the typed lookup throw.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLineImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_main = null;
    target.iv_head = null;
    target.iv_icon = null;
    target.iv_arrow = null;
  }
}
