/*
 * Connects LiveForbiddenPop's layout to its fields: the constructor looks up the tab layout and
 * the pager by id, failing if either is missing or of the wrong type. It routes clicks on tv_back
 * to onClickBack through a debouncing listener. unbind reverses this by nulling the fields and
 * detaching the click listener, and it may be called only once.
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

public class LiveForbiddenPop_ViewBinding implements Unbinder {
  private LiveForbiddenPop target;

  /**
   * Kept so unbind can remove the click listener from the back view after the popup's own fields
   * are cleared.
   */
  private View view7f0c03e9;

  @UiThread
  public LiveForbiddenPop_ViewBinding(LiveForbiddenPop target) {
    // The one-argument form searches the popup itself for views, matching the bind(this, this)
    // call in LiveForbiddenPop.onCreate.
    this(target, target);
  }

  @UiThread
  public LiveForbiddenPop_ViewBinding(final LiveForbiddenPop target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClickBack'");
    view7f0c03e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveForbiddenPop target = this.target;
    // The first call sets target to null, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;

    view7f0c03e9.setOnClickListener(null);
    view7f0c03e9 = null;
  }
}
