/*
 * Connects the live-interaction fragment's fields and click handlers to the views inside a given
 * root view, using ButterKnife's helper calls. The constructor looks up every view by id and
 * stores it on the target fragment. Nine of these views get a debounced click listener that calls
 * a method on the fragment. Five of those listeners are on views that exist only to be clicked and
 * have no field on the fragment. unbind undoes all of this, and it may be called only once per
 * binding.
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

import com.bisinuolan.app.base.heartamin.HeartLayout;
import com.elnovio.BSLiveStreaming.base.R;

public class PlayLiveInteractionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private PlayLiveInteractionFragment target;

  /**
   * This field and the eight like it below keep the views that have click listeners, so unbind can
   * remove those listeners even when the fragment has no field for the view.
   */
  private View layoutPraiseView;

  private View ivDefinitionView;

  private View tvVestView;

  private View layoutNoticeView;

  private View ivShareView;

  private View ivShopView;

  private View tvChatView;

  private View tvSetView;

  private View ivShopCloseView;

  /**
   * Must run on the UI thread. Each findRequired* call throws if its id is missing from source,
   * and its quoted description goes into that error message. So a layout without any one of these
   * ids fails here, at bind time, not later at first use.
   */
  @UiThread
  public PlayLiveInteractionFragment_ViewBinding(final PlayLiveInteractionFragment target,
      View source) {
    this.target = target;

    // A temporary that is reused for each view that also needs a click listener.
    View view;
    target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    target.layout_live_tag = Utils.findRequiredView(source, R.id.layout_live_tag, "field 'layout_live_tag'");
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.layout_watch_info = Utils.findRequiredView(source, R.id.layout_watch_info, "field 'layout_watch_info'");
    target.tv_watch_num = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tv_watch_num'", TextView.class);
    target.tv_watch_num2 = Utils.findRequiredViewAsType(source, R.id.tv_watch_num2, "field 'tv_watch_num2'", TextView.class);
    target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    view = Utils.findRequiredView(source, R.id.layout_praise, "field 'layout_praise' and method 'onClickPraise'");
    target.layout_praise = view;
    layoutPraiseView = view;
    // The debouncing listener drops rapid repeated clicks. Its anonymous class holds the final
    // target, which is why unbind has to detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPraise();
      }
    });
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heartLayout, "field 'heartLayout'", HeartLayout.class);
    target.tv_praise_count = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tv_praise_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_definition, "field 'iv_definition' and method 'onClickDefinition'");
    // castView makes the found view a TextView under the name iv_definition, and it throws with
    // this description if the view is of another type.
    target.iv_definition = Utils.castView(view, R.id.iv_definition, "field 'iv_definition'", TextView.class);
    ivDefinitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDefinition();
      }
    });
    target.iv_shop_count = Utils.findRequiredViewAsType(source, R.id.iv_shop_count, "field 'iv_shop_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vest, "field 'tv_vest' and method 'onClickVest'");
    target.tv_vest = Utils.castView(view, R.id.tv_vest, "field 'tv_vest'", TextView.class);
    tvVestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVest();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_notice, "field 'layout_notice' and method 'onClickNotice'");
    target.layout_notice = view;
    layoutNoticeView = view;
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
    // From here on the views are click-only: the fragment gets no field for them, so the private
    // *View fields are the only place they are kept.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShare'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop, "method 'onClickGoods'");
    ivShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClickChat'");
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onClickSet'");
    tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_close, "method 'onClickShopClose'");
    ivShopCloseView = view;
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
    PlayLiveInteractionFragment target = this.target;
    // target is cleared before any other work, so calling unbind a second time always throws
    // instead of failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 23 view fields that the constructor set, so the fragment no longer holds views
    // from a layout that has been torn down.
    target.layout_content = null;
    target.layout_live_tag = null;
    target.tv_tag = null;
    target.tv_time = null;
    target.layout_watch_info = null;
    target.tv_watch_num = null;
    target.tv_watch_num2 = null;
    target.tv_praise = null;
    target.layout_bottom = null;
    target.layout_praise = null;
    target.heartLayout = null;
    target.tv_praise_count = null;
    target.iv_definition = null;
    target.iv_shop_count = null;
    target.tv_vest = null;
    target.layout_notice = null;
    target.layout_notice_content = null;
    target.tv_notice_content = null;
    target.iv_notice_arrow = null;
    target.layout_shop = null;
    target.tv_shop_name = null;
    target.tv_shop_price = null;
    target.iv_shop_pic = null;

    // Removing each listener drops the view's link back to the fragment through the anonymous
    // class. The field is then nulled, so this block also depends on unbind running only once.
    layoutPraiseView.setOnClickListener(null);
    layoutPraiseView = null;
    ivDefinitionView.setOnClickListener(null);
    ivDefinitionView = null;
    tvVestView.setOnClickListener(null);
    tvVestView = null;
    layoutNoticeView.setOnClickListener(null);
    layoutNoticeView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivShopView.setOnClickListener(null);
    ivShopView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    tvSetView.setOnClickListener(null);
    tvSetView = null;
    ivShopCloseView.setOnClickListener(null);
    ivShopCloseView = null;
  }
}
