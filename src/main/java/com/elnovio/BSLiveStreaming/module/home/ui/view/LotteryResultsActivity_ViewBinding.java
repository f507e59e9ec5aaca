/*
 * Wires LotteryResultsActivity's view fields to views found by id under a source view, which is
 * the window's decor view by default. Clicks on the show-phone text and the left button both go to
 * the activity's onViewClicked. The constructor fills the fields and keeps both clickable views.
 * unbind then nulls the fields and detaches both listeners, and a second call throws.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LotteryResultsActivity_ViewBinding implements Unbinder {
  private LotteryResultsActivity target;

  /**
   * Kept only so unbind can remove the show-phone view's click listener.
   */
  private View view5379;

  /**
   * Kept only so unbind can remove the left button's click listener.
   */
  private View view3088;

  @UiThread
  public LotteryResultsActivity_ViewBinding(LotteryResultsActivity target) {
    // Uses the decor view as the root, so every id looked up below must be in the activity's own
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotteryResultsActivity_ViewBinding(final LotteryResultsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type, naming the
    // field in the message. A layout that drops one of these ids therefore fails at bind time.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLotteryName = Utils.findRequiredViewAsType(source, R.id.tv_lottery_name, "field 'tvLotteryName'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_phone, "field 'tvShowPhone' and method 'onViewClicked'");
    target.tvShowPhone = Utils.castView(view, R.id.tv_show_phone, "field 'tvShowPhone'", TextView.class);
    view5379 = view;
    // The debouncing listener drops clicks that follow in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_left_1, "method 'onViewClicked'");
    view3088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryResultsActivity target = this.target;
    // target serves as the bound flag: the first unbind nulls it, so a second call stops here
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvLiveTitle = null;
    target.tvTime = null;
    target.tvLotteryName = null;
    target.recyclerview = null;
    target.tvShowPhone = null;
    target.layoutRoot = null;

    // Removing the listeners drops their references back to the activity.
    view5379.setOnClickListener(null);
    view5379 = null;
    view3088.setOnClickListener(null);
    view3088 = null;
  }
}
