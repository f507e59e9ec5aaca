/*
 * Fills CouponHolder's nine view fields by id from the row's source view. Typed lookups throw if
 * an id is missing or the view has the wrong class. unbind nulls every field and throws on a
 * second call. No listeners are attached here; the holder registers its own clicks.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.widget.ExpandableLinearLayout;

public class CouponHolder_ViewBinding implements Unbinder {
  private CouponHolder target;

  @UiThread
  public CouponHolder_ViewBinding(CouponHolder target, View source) {
    this.target = target;

    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.standard_price = Utils.findRequiredViewAsType(source, R.id.standard_price, "field 'standard_price'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_use_days = Utils.findRequiredViewAsType(source, R.id.tv_use_days, "field 'tv_use_days'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    // Looked up as a plain View with no type check, since the holder only rotates it.
    target.tv_explain_sign = Utils.findRequiredView(source, R.id.tv_explain_sign, "field 'tv_explain_sign'");
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.expandableLinearLayout = Utils.findRequiredViewAsType(source, R.id.expandable, "field 'expandableLinearLayout'", ExpandableLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price = null;
    target.standard_price = null;
    target.tv_name = null;
    target.tv_use_days = null;
    target.tv_send = null;
    target.tv_explain = null;
    target.tv_explain_sign = null;
    target.tv_rule = null;
    target.expandableLinearLayout = null;
  }
}
