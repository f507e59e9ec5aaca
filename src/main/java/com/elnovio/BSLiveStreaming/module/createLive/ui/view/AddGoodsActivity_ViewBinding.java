/*
 * Looks up the activity's tab strip and ViewPager by id and stores them in its fields; unbind
 * later sets both fields back to null. Each lookup fails at bind time if the view is missing or
 * has the wrong type, and a second unbind throws.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds the tabs and the pager of AddGoodsActivity.
 */
public class AddGoodsActivity_ViewBinding implements Unbinder {
  private AddGoodsActivity target;

  @UiThread
  public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
    // When no root is given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGoodsActivity_ViewBinding(AddGoodsActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'mTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}
