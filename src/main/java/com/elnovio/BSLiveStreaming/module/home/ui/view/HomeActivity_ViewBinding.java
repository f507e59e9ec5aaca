/*
 * Connects HomeActivity to its layout. Seventeen views are looked up by id and stored in the
 * activity's fields. Eight views get debounced click listeners, each of which passes the tapped
 * view to onViewClicked. Four of those clickable views are also fields; the other four are held
 * only in this object's view fields. unbind first nulls the activity's fields, then detaches each
 * listener, and it throws if called again.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.widget.CircleImageView;
import com.elnovio.BSLiveStreaming.base.widget.SmoothRefreshLayout.PageSmartRefreshLayout2;

/**
 * Binds the fields of HomeActivity and sends the clicks of its eight buttons to onViewClicked.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private HomeActivity target;

  /**
   * Clickable views are held here so unbind can detach their listeners, including views the
   * activity has no field for.
   */
  private View viewIvAvatar;

  private View viewTvStarLive;

  private View viewTvLiveStatus;

  private View viewIvAnchor;

  private View viewIvSetting;

  private View viewTvLive;

  private View viewTvInviteFriends;

  private View viewTvAboutUs;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The view is found first and cast separately because the same view also needs a listener. The
    // message names both the field and the method, for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    viewIvAvatar = view;
    // ButterKnife's debouncing listener ignores clicks on any debounced view until a runnable it
    // posts to the main thread has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, so the view keeps the activity reachable until unbind
        // removes the listener.
        target.onViewClicked(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvLiveNum = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tvLiveNum'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvShowApp = Utils.findRequiredViewAsType(source, R.id.tv_show_app, "field 'tvShowApp'", TextView.class);
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
    // The same find, cast and listen steps as for the avatar, here for the start-live button.
    view = Utils.findRequiredView(source, R.id.tv_star_live, "field 'tvStarLive' and method 'onViewClicked'");
    target.tvStarLive = Utils.castView(view, R.id.tv_star_live, "field 'tvStarLive'", TextView.class);
    viewTvStarLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layoutStatus'", RelativeLayout.class);
    // The field's type is the app's PageSmartRefreshLayout2, so the layout must declare that class
    // at this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
    view = Utils.findRequiredView(source, R.id.tv_live_status, "field 'tvLiveStatus' and method 'onViewClicked'");
    target.tvLiveStatus = Utils.castView(view, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
    viewTvLiveStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_anchor, "field 'ivAnchor' and method 'onViewClicked'");
    target.ivAnchor = Utils.castView(view, R.id.iv_anchor, "field 'ivAnchor'", ImageView.class);
    viewIvAnchor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // There is no field for this view; it only gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "method 'onViewClicked'");
    viewTvLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friends, "method 'onViewClicked'");
    viewTvInviteFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
    viewTvAboutUs = view;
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
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call throws at the check above.
    this.target = null;

    // Drops the activity's references to the bound views.
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvFansNum = null;
    target.tvLiveNum = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvShowApp = null;
    target.tvRed = null;
    target.tvStarLive = null;
    target.tvStatus = null;
    target.tvTip = null;
    target.ivBg = null;
    target.layoutStatus = null;
    target.refreshLayout = null;
    target.tvLiveStatus = null;
    target.ivAnchor = null;

    // Each listener is removed before its view is dropped, because the listener holds the
    // activity.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvStarLive.setOnClickListener(null);
    viewTvStarLive = null;
    viewTvLiveStatus.setOnClickListener(null);
    viewTvLiveStatus = null;
    viewIvAnchor.setOnClickListener(null);
    viewIvAnchor = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewTvLive.setOnClickListener(null);
    viewTvLive = null;
    viewTvInviteFriends.setOnClickListener(null);
    viewTvInviteFriends = null;
    viewTvAboutUs.setOnClickListener(null);
    viewTvAboutUs = null;
  }
}
