/*
 * Binds the views of CreateLiveActivity's layout to its fields with ButterKnife and routes their
 * clicks to its methods. The constructor looks up each required id in the source view and casts it
 * where the field has a narrower type. It assigns each view to the activity, and for clickable
 * views it also keeps the view in a private field so unbind can later detach the listener. unbind
 * undoes this and may run only once after the constructor. The live picture and its modify label
 * share one handler, and so do the share picture and its modify label.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class CreateLiveActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks that the bindings were already
   * released.
   */
  private CreateLiveActivity target;

  /**
   * These views are kept only so unbind can remove the click listeners set on them; the activity's
   * own fields are cleared separately.
   */
  private View ivLivePicView;

  private View tvLiveModifyView;

  private View tvShareModifyView;

  private View ivSharePicView;

  private View btnSubmitView;

  private View edtTitleView;

  private View edtContentView;

  private View edtStartView;

  private View edtHelperView;

  private View edtGoodsView;

  private View layoutStatusView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity window;
   * the content view must already be set, or the required lookups throw.
   */
  @UiThread
  public CreateLiveActivity_ViewBinding(CreateLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateLiveActivity_ViewBinding(final CreateLiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names both the field and the
    // click method that need the view.
    view = Utils.findRequiredView(source, R.id.iv_live_pic, "field 'iv_live_pic' and method 'toSelectPic'");
    target.iv_live_pic = Utils.castView(view, R.id.iv_live_pic, "field 'iv_live_pic'", ImageView.class);
    ivLivePicView = view;
    // DebouncingOnClickListener drops repeat clicks delivered before the main thread has handled
    // the previous one, so a fast double tap calls toSelectPic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelectPic();
      }
    });
    // These two layouts are only stored as plain View fields, with no cast and no listener.
    target.layout_live_add = Utils.findRequiredView(source, R.id.layout_live_add, "field 'layout_live_add'");
    target.layout_share_add = Utils.findRequiredView(source, R.id.layout_share_add, "field 'layout_share_add'");
    // The modify label is a second way into toSelectPic, so tapping the picture or its label does
    // the same thing.
    view = Utils.findRequiredView(source, R.id.tv_live_modify, "field 'tv_live_modify' and method 'toSelectPic'");
    target.tv_live_modify = view;
    tvLiveModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelectPic();
      }
    });
    // The share side uses the same pattern: both tv_share_modify and iv_share_pic call
    // getSharePic.
    view = Utils.findRequiredView(source, R.id.tv_share_modify, "field 'tv_share_modify' and method 'getSharePic'");
    target.tv_share_modify = view;
    tvShareModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSharePic();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_pic, "field 'iv_share_pic' and method 'getSharePic'");
    target.iv_share_pic = Utils.castView(view, R.id.iv_share_pic, "field 'iv_share_pic'", ImageView.class);
    ivSharePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSharePic();
      }
    });
    // Submit is debounced like the other views, so a quick double tap does not call onCreateLive
    // twice in one burst.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onCreateLive'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateLive();
      }
    });
    // The edt_* views are cast to TextView, not EditText, and each click calls a different open*
    // method on the activity.
    view = Utils.findRequiredView(source, R.id.edt_title, "field 'edt_title' and method 'openSetTitle'");
    target.edt_title = Utils.castView(view, R.id.edt_title, "field 'edt_title'", TextView.class);
    edtTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSetTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_content, "field 'edt_content' and method 'openSetContent'");
    target.edt_content = Utils.castView(view, R.id.edt_content, "field 'edt_content'", TextView.class);
    edtContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSetContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_start, "field 'edt_start' and method 'openTimePicker'");
    target.edt_start = Utils.castView(view, R.id.edt_start, "field 'edt_start'", TextView.class);
    edtStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTimePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_helper, "field 'edt_helper' and method 'openLiveHelper'");
    target.edt_helper = Utils.castView(view, R.id.edt_helper, "field 'edt_helper'", TextView.class);
    edtHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLiveHelper();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_goods, "field 'edt_goods' and method 'openSetGoods'");
    target.edt_goods = Utils.castView(view, R.id.edt_goods, "field 'edt_goods'", TextView.class);
    edtGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSetGoods();
      }
    });
    // These views have no click handler, so findRequiredViewAsType finds and casts them in one
    // step and nothing is kept for unbind.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.layout_show_status = Utils.findRequiredView(source, R.id.layout_show_status, "field 'layout_show_status'");
    target.tg_open = Utils.findRequiredViewAsType(source, R.id.tg_open, "field 'tg_open'", ToggleButton.class);
    target.layout_end_time = Utils.findRequiredView(source, R.id.layout_end_time, "field 'layout_end_time'");
    target.edt_end = Utils.findRequiredViewAsType(source, R.id.edt_end, "field 'edt_end'", TextView.class);
    target.edt_end_tip = Utils.findRequiredViewAsType(source, R.id.edt_end_tip, "field 'edt_end_tip'", TextView.class);
    // layout_status has no activity field; only its listener is needed, so the view is held only
    // in layoutStatusView.
    view = Utils.findRequiredView(source, R.id.layout_status, "method 'chooseStatus'");
    layoutStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseStatus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes any later unbind call hit the
    // IllegalStateException.
    CreateLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_live_pic = null;
    target.layout_live_add = null;
    target.layout_share_add = null;
    target.tv_live_modify = null;
    target.tv_share_modify = null;
    target.iv_share_pic = null;
    target.btn_submit = null;
    target.edt_title = null;
    target.edt_content = null;
    target.edt_start = null;
    target.edt_helper = null;
    target.edt_goods = null;
    target.tv_status = null;
    target.layout_show_status = null;
    target.tg_open = null;
    target.layout_end_time = null;
    target.edt_end = null;
    target.edt_end_tip = null;

    // Listeners are removed before the kept views are nulled, because each anonymous listener
    // holds the activity and would keep it reachable through the views.
    ivLivePicView.setOnClickListener(null);
    ivLivePicView = null;
    tvLiveModifyView.setOnClickListener(null);
    tvLiveModifyView = null;
    tvShareModifyView.setOnClickListener(null);
    tvShareModifyView = null;
    ivSharePicView.setOnClickListener(null);
    ivSharePicView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    edtTitleView.setOnClickListener(null);
    edtTitleView = null;
    edtContentView.setOnClickListener(null);
    edtContentView = null;
    edtStartView.setOnClickListener(null);
    edtStartView = null;
    edtHelperView.setOnClickListener(null);
    edtHelperView = null;
    edtGoodsView.setOnClickListener(null);
    edtGoodsView = null;
    layoutStatusView.setOnClickListener(null);
    layoutStatusView = null;
  }
}
