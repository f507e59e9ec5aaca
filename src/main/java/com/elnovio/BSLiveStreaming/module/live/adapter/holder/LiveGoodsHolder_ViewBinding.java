/*
 * Attaches a LiveGoodsHolder to its row view: the constructor finds ten views by id, casting each
 * to its field's type, and unbind nulls all ten after clearing its own target.
 * Utils.findRequiredViewAsType throws when an id is missing from the layout or the view has
 * another type, so the row layout must contain every id listed.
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
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class LiveGoodsHolder_ViewBinding implements Unbinder {
  private LiveGoodsHolder target;

  @UiThread
  public LiveGoodsHolder_ViewBinding(LiveGoodsHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_no_goods = Utils.findRequiredViewAsType(source, R.id.iv_no_goods, "field 'iv_no_goods'", ImageView.class);
    target.v_line = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'v_line'", ImageView.class);
    // tv_coupon is taken as a plain View, so the layout may use any view type for it.
    target.tv_coupon = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tv_coupon'");
    target.tv_bubble = Utils.findRequiredViewAsType(source, R.id.tv_bubble, "field 'tv_bubble'", TextView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.tv_invalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid, "field 'tv_invalid'", TextView.class);
    // The field name differs from the id: id swipe fills swipeMenuLayout, and the string names the
    // field for the error message.
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw above instead of clearing the fields
    // again.
    this.target = null;

    target.image = null;
    target.tv_name = null;
    target.tv_price = null;
    target.iv_no_goods = null;
    target.v_line = null;
    target.tv_coupon = null;
    target.tv_bubble = null;
    target.tv_select = null;
    target.tv_invalid = null;
    target.swipeMenuLayout = null;
  }
}
