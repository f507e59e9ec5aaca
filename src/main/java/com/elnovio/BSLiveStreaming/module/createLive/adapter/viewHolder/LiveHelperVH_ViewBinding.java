/*
 * ButterKnife binding that fills LiveHelperVH's three view fields from the inflated row and clears
 * them again on unbind; the ids and field names here must match the @BindView annotations in the
 * holder.
 */
package com.elnovio.BSLiveStreaming.module.createLive.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveHelperVH_ViewBinding implements Unbinder {
  private LiveHelperVH target;

  @UiThread
  public LiveHelperVH_ViewBinding(LiveHelperVH target, View source) {
    this.target = target;

    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.btn_action = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btn_action'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHelperVH target = this.target;
    // A second unbind fails at once because target is set to null just below, before the view
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_name = null;
    target.btn_action = null;
  }
}
