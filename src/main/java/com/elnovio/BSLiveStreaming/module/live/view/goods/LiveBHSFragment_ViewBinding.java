/*
 * Looks up the pager and its tab strip in one source view and stores both on the fragment. Unbind
 * clears both and may run only once per binding.
 */
package com.elnovio.BSLiveStreaming.module.live.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds the platform pager and its tabs of LiveBHSFragment.
 */
public class LiveBHSFragment_ViewBinding implements Unbinder {
  private LiveBHSFragment target;

  @UiThread
  public LiveBHSFragment_ViewBinding(LiveBHSFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The field mTabLayout is filled from id tabLayout. Either lookup throws IllegalStateException
    // if its view is missing or of another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBHSFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mTabLayout = null;
  }
}
