/*
 * Connects LiveSetPop2 to its layout. The constructor looks up six views by id, stores the mute
 * and estoppel TextViews in the popup's fields, and gives each view a debounced listener that
 * calls its handler. The views are kept here so that unbind can detach every listener. unbind
 * clears the target first, so it works once and throws if called again.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveSetPop2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings have already been
   * cleared.
   */
  private LiveSetPop2 target;

  private View tvMuteView;
  private View tvEstoppelView;
  private View tvNoticeView;
  private View tvUpdateInfoView;
  private View tvVestView;
  private View tvLuckDrawView;


  @UiThread
  public LiveSetPop2_ViewBinding(LiveSetPop2 target) {
    // The popup is itself a View, so it also serves as the root in which the ids are searched.
    this(target, target);
  }

  @UiThread
  public LiveSetPop2_ViewBinding(final LiveSetPop2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted description
    // names the affected field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_mute, "field 'tv_mute' and method 'onClickMute'");
    // castView checks that the found view is a TextView before it is assigned to the popup's
    // field.
    target.tv_mute = Utils.castView(view, R.id.tv_mute, "field 'tv_mute'", TextView.class);
    tvMuteView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not toggle mute twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMute();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_estoppel, "field 'tv_estoppel' and method 'onClickEstoppel'");
    target.tv_estoppel = Utils.castView(view, R.id.tv_estoppel, "field 'tv_estoppel'", TextView.class);
    tvEstoppelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEstoppel();
      }
    });
    // This view has only a click handler and no field, so it is referenced from this class alone.
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onClickNotice'");
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_info, "method 'onClickUpdateInfo'");
    tvUpdateInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdateInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vest, "method 'onClickVest'");
    tvVestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVest();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_luckdraw, "method 'onClickLuckDraw'");
    tvLuckDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLuckDraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSetPop2 target = this.target;
    // Guards against a second unbind, which would otherwise reach listener views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the popup's view fields so the popup no longer holds the bound TextViews.
    target.tv_mute = null;
    target.tv_estoppel = null;

    // Detaches each listener before dropping the reference, because each listener holds the popup.
    tvMuteView.setOnClickListener(null);
    tvMuteView = null;
    tvEstoppelView.setOnClickListener(null);
    tvEstoppelView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    tvUpdateInfoView.setOnClickListener(null);
    tvUpdateInfoView = null;
    tvVestView.setOnClickListener(null);
    tvVestView = null;
    tvLuckDrawView.setOnClickListener(null);
    tvLuckDrawView = null;
  }
}
