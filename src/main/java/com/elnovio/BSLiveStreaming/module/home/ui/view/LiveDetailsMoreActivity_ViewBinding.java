/*
 * Connects each @BindView field of LiveDetailsMoreActivity to its view in the layout, and later
 * clears those references. Lookup goes through ButterKnife's Utils.findRequiredViewAsType, which
 * fails with an exception if an id is missing from the layout or the view has a different type.
 * unbind is meant to be called once; after that the binding holds no target.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveDetailsMoreActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null in unbind, which is how a second unbind call is
   * detected.
   */
  private LiveDetailsMoreActivity target;

  @UiThread
  public LiveDetailsMoreActivity_ViewBinding(LiveDetailsMoreActivity target) {
    // With only the activity given, the window's decor view is the root that every id is searched
    // in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDetailsMoreActivity_ViewBinding(LiveDetailsMoreActivity target, View source) {
    this.target = target;

    // Each field's description string appears in the exception message if that view cannot be
    // found or cast, so the strings should match the field names.
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.btnLeft1 = Utils.findRequiredViewAsType(source, R.id.btn_left_1, "field 'btnLeft1'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvViewsNum = Utils.findRequiredViewAsType(source, R.id.tv_views_num, "field 'tvViewsNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.tvSkuNum = Utils.findRequiredViewAsType(source, R.id.tv_sku_num, "field 'tvSkuNum'", TextView.class);
    target.tvGmv = Utils.findRequiredViewAsType(source, R.id.tv_gmv, "field 'tvGmv'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvWatchNumber = Utils.findRequiredViewAsType(source, R.id.tv_watch_number, "field 'tvWatchNumber'", TextView.class);
    target.tvNewUser = Utils.findRequiredViewAsType(source, R.id.tv_new_user, "field 'tvNewUser'", TextView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    target.tvMaxOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_max_online_num, "field 'tvMaxOnlineNum'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.nesScrollView = Utils.findRequiredViewAsType(source, R.id.nes_scroll_view, "field 'nesScrollView'", NestedScrollView.class);
    target.tv_live_title = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tv_live_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDetailsMoreActivity target = this.target;
    // A second unbind throws instead of running quietly, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is set back to null here, so the activity keeps no
    // view references after unbinding.
    target.layoutTitle = null;
    target.ivBg = null;
    target.btnLeft1 = null;
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvTime = null;
    target.tvViewsNum = null;
    target.tvLikeNum = null;
    target.tvCommentNum = null;
    target.tvShareNum = null;
    target.tvUnitPrice = null;
    target.tvSkuNum = null;
    target.tvGmv = null;
    target.tvOrderNum = null;
    target.tvWatchNumber = null;
    target.tvNewUser = null;
    target.tvPayNum = null;
    target.tvMaxOnlineNum = null;
    target.recyclerview = null;
    target.nesScrollView = null;
    target.tv_live_title = null;
  }
}
