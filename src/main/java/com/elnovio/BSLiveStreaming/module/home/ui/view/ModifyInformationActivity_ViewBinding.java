/*
 * Binds ModifyInformationActivity's nine view fields by id under a source view. Clicks on six
 * views go to the activity's onViewClicked: the intro text, the confirm button, and the title,
 * intro, cover and share rows. Each clickable view is kept in its own field so unbind can detach
 * its listener. unbind clears those and every bound field, and a second call throws.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class ModifyInformationActivity_ViewBinding implements Unbinder {
  private ModifyInformationActivity target;

  /**
   * One field per clickable view, each read only by unbind to remove its listener.
   */
  private View view2119;

  private View view1218;

  private View view5411;

  private View view2288;

  private View view2287;

  private View view1215;

  @UiThread
  public ModifyInformationActivity_ViewBinding(ModifyInformationActivity target) {
    // Uses the decor view as the root, so all ids below must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyInformationActivity_ViewBinding(final ModifyInformationActivity target, View source) {
    this.target = target;

    View view;
    target.iv_live_pic = Utils.findRequiredViewAsType(source, R.id.iv_live_pic, "field 'iv_live_pic'", ImageView.class);
    // Fields typed as plain View use findRequiredView with no cast, so a view of any type with the
    // id is accepted.
    target.layout_live_add = Utils.findRequiredView(source, R.id.layout_live_add, "field 'layout_live_add'");
    target.iv_share_pic = Utils.findRequiredViewAsType(source, R.id.iv_share_pic, "field 'iv_share_pic'", ImageView.class);
    target.tv_live_modify = Utils.findRequiredView(source, R.id.tv_live_modify, "field 'tv_live_modify'");
    target.tv_share_modify = Utils.findRequiredView(source, R.id.tv_share_modify, "field 'tv_share_modify'");
    target.layout_share_add = Utils.findRequiredView(source, R.id.layout_share_add, "field 'layout_share_add'");
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    // tvLiveContent is both a field and a click target, so the found view is cast for the field
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_live_content, "field 'tvLiveContent' and method 'onViewClicked'");
    target.tvLiveContent = Utils.castView(view, R.id.tv_live_content, "field 'tvLiveContent'", TextView.class);
    view2119 = view;
    // All six listeners call the same onViewClicked, which tells them apart by view id. Debouncing
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view1218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, intro, cover and share rows are click-only and get no field on the activity.
    view = Utils.findRequiredView(source, R.id.layout_live_title, "method 'onViewClicked'");
    view5411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_live_content, "method 'onViewClicked'");
    view2288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cover, "method 'onViewClicked'");
    view2287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onViewClicked'");
    view1215 = view;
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
    ModifyInformationActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_live_pic = null;
    target.layout_live_add = null;
    target.iv_share_pic = null;
    target.tv_live_modify = null;
    target.tv_share_modify = null;
    target.layout_share_add = null;
    target.tvLiveTitle = null;
    target.tvLiveContent = null;
    target.tvConfirm = null;

    // Removing the listeners drops their references back to the activity.
    view2119.setOnClickListener(null);
    view2119 = null;
    view1218.setOnClickListener(null);
    view1218 = null;
    view5411.setOnClickListener(null);
    view5411 = null;
    view2288.setOnClickListener(null);
    view2288 = null;
    view2287.setOnClickListener(null);
    view2287 = null;
    view1215.setOnClickListener(null);
    view1215 = null;
  }
}
