/*
 * Connects LiveAddGoodsPop to its layout. The constructor looks up the tab layout, pager and tips
 * views in the source view and stores them in the popup's fields, then wires the close view to
 * onClickClose through a debouncing click listener. unbind reverses this by clearing the fields
 * and the listener; it may run once, and a second call throws IllegalStateException.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class LiveAddGoodsPop_ViewBinding implements Unbinder {
  private LiveAddGoodsPop target;

  private View view2131493875;

  @UiThread
  public LiveAddGoodsPop_ViewBinding(LiveAddGoodsPop target) {
    // The popup is itself the view tree that holds these children, so it serves as both the target
    // and the lookup source.
    this(target, target);
  }

  @UiThread
  public LiveAddGoodsPop_ViewBinding(final LiveAddGoodsPop target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tv_tips = Utils.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClickClose'");
    view2131493875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the views makes any later unbind fail at the null check.
    LiveAddGoodsPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
    target.tv_tips = null;

    view2131493875.setOnClickListener(null);
    view2131493875 = null;
  }
}
