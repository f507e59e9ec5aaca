/*
 * Binds LiveInteractionFragment's view fields to views looked up by resource id in an inflated
 * source view, and wires nine views to the fragment's click handlers. The constructor must run on
 * the UI thread once the layout exists. Each lookup throws if its id is missing or the view has
 * the wrong type. The nine clickable views are kept in this object's fields so that unbind() can
 * detach their listeners. unbind() then nulls both the fragment's fields and its own, and it can
 * succeed only once.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveInteractionFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind() sets it to null, which is how a second unbind() call is detected.
   */
  private LiveInteractionFragment target;

  /**
   * Views that were given click listeners, held so unbind() can clear them; only tv_start_live and
   * layout_notice are also stored on the fragment, the other seven are referenced only here.
   */
  private View startLiveView;
  private View noticeView;
  private View beautyView;
  private View switchView;
  private View goodsView;
  private View addGoodsView;
  private View shareView;
  private View setView;
  private View shopCloseView;

  /**
   * Each description string names the field or method being bound, and it appears in the exception
   * thrown when a required id is absent, so a layout lacking any of these ids cannot be bound at
   * all.
   */
  @UiThread
  public LiveInteractionFragment_ViewBinding(final LiveInteractionFragment target, View source) {
    this.target = target;

    target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    target.layout_live_tag = Utils.findRequiredView(source, R.id.layout_live_tag, "field 'layout_live_tag'");
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // One local is reused for every view that gets both a field and a listener, or only a
    // listener.
    View view;
    // The view is fetched as a plain View first so the same reference can carry the listener, then
    // castView checks that it is a TextView before it is stored in the field.
    view = Utils.findRequiredView(source, R.id.tv_start_live, "field 'tv_start_live' and method 'onClickStartLive'");
    target.tv_start_live = Utils.castView(view, R.id.tv_start_live, "field 'tv_start_live'", TextView.class);
    startLiveView = view;
    // ButterKnife's DebouncingOnClickListener suppresses clicks fired in quick succession, so a
    // rapid double tap reaches onClickStartLive once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartLive();
      }
    });
    target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    target.layout_watch_info = Utils.findRequiredView(source, R.id.layout_watch_info, "field 'layout_watch_info'");
    target.tv_watch_num = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tv_watch_num'", TextView.class);
    target.tv_watch_num2 = Utils.findRequiredViewAsType(source, R.id.tv_watch_num2, "field 'tv_watch_num2'", TextView.class);
    target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    target.tv_net_tips = Utils.findRequiredViewAsType(source, R.id.tv_net_tips, "field 'tv_net_tips'", TextView.class);
    // layout_notice is stored on the fragment as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.layout_notice, "field 'layout_notice' and method 'onClickNotice'");
    target.layout_notice = view;
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotice();
      }
    });
    target.layout_notice_content = Utils.findRequiredView(source, R.id.layout_notice_content, "field 'layout_notice_content'");
    target.tv_notice_content = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tv_notice_content'", TextView.class);
    target.iv_notice_arrow = Utils.findRequiredViewAsType(source, R.id.iv_notice_arrow, "field 'iv_notice_arrow'", ImageView.class);
    target.layout_shop = Utils.findRequiredView(source, R.id.layout_shop, "field 'layout_shop'");
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_shop_price = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tv_shop_price'", TextView.class);
    target.iv_shop_pic = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic, "field 'iv_shop_pic'", ImageView.class);
    // iv_beauty has no field on the fragment, so beautyView holds the only reference to it here.
    view = Utils.findRequiredView(source, R.id.iv_beauty, "method 'onClickBeauty'");
    beautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBeauty();
      }
    });
    // The handler name must match the fragment's method onClickWwitch exactly.
    view = Utils.findRequiredView(source, R.id.iv_switch, "method 'onClickWwitch'");
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods, "method 'onClickGoods'");
    goodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_goods, "method 'onClickAddGoods'");
    addGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onClickSet'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_close, "method 'onClickShopClose'");
    shopCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShopClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first so it can be nulled up front while the fragment's
    // fields are still cleared below.
    LiveInteractionFragment target = this.target;
    // A second call fails here rather than dereferencing null further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the views be collected when the fragment's view
    // is destroyed while the fragment object itself lives on.
    target.layout_content = null;
    target.layout_live_tag = null;
    target.tv_tag = null;
    target.tv_time = null;
    target.tv_start_live = null;
    target.layout_bottom = null;
    target.tv_countdown = null;
    target.layout_watch_info = null;
    target.tv_watch_num = null;
    target.tv_watch_num2 = null;
    target.tv_praise = null;
    target.tv_net_tips = null;
    target.layout_notice = null;
    target.layout_notice_content = null;
    target.tv_notice_content = null;
    target.iv_notice_arrow = null;
    target.layout_shop = null;
    target.tv_shop_name = null;
    target.tv_shop_price = null;
    target.iv_shop_pic = null;

    // Each listener is removed before its reference is dropped, because every anonymous listener
    // captures the fragment and would otherwise keep it reachable from the view.
    startLiveView.setOnClickListener(null);
    startLiveView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    beautyView.setOnClickListener(null);
    beautyView = null;
    switchView.setOnClickListener(null);
    switchView = null;
    goodsView.setOnClickListener(null);
    goodsView = null;
    addGoodsView.setOnClickListener(null);
    addGoodsView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    setView.setOnClickListener(null);
    setView = null;
    shopCloseView.setOnClickListener(null);
    shopCloseView = null;
  }
}
