/*
 * Connects LiveSetPop to its layout in the same way. The constructor finds seven views by id,
 * stores three of them (tv_mute, tv_estoppel and tv_mirror_flip) as TextViews in the target, and
 * attaches a debounced click listener to each view that calls the matching handler. The views are
 * kept so that unbind can remove the listeners. unbind works once and throws after that.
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

public class LiveSetPop_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks bindings that are already released.
   */
  private LiveSetPop target;

  private View tvMuteView;
  private View tvEstoppelView;
  private View tvMirrorFlipView;
  private View tvNoticeView;
  private View tvAssistantView;
  private View tvUpdateInfoView;
  private View tvNetView;

  @UiThread
  public LiveSetPop_ViewBinding(LiveSetPop target) {
    // Uses the target as the root view in which the ids are searched.
    this(target, target);
  }

  @UiThread
  public LiveSetPop_ViewBinding(final LiveSetPop target, View source) {
    this.target = target;

    View view;
    // Throws if tv_mute is absent from the layout; the description string names the field and
    // method in that message.
    view = Utils.findRequiredView(source, R.id.tv_mute, "field 'tv_mute' and method 'onClickMute'");
    target.tv_mute = Utils.castView(view, R.id.tv_mute, "field 'tv_mute'", TextView.class);
    tvMuteView = view;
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
    // tv_mirror_flip is both stored as a field and wired to onClickMirrorFlip, and it is the third
    // field that unbind clears.
    view = Utils.findRequiredView(source, R.id.tv_mirror_flip, "field 'tv_mirror_flip' and method 'onClickMirrorFlip'");
    target.tv_mirror_flip = Utils.castView(view, R.id.tv_mirror_flip, "field 'tv_mirror_flip'", TextView.class);
    tvMirrorFlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMirrorFlip();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onClickNotice'");
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotice();
      }
    });
    // Binds the click to onClicktAssistant exactly as it is named in LiveSetPop.
    view = Utils.findRequiredView(source, R.id.tv_assistant, "method 'onClicktAssistant'");
    tvAssistantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicktAssistant();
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
    // The network view has only a click handler, so no field of the target is set for it.
    view = Utils.findRequiredView(source, R.id.tv_net, "method 'onClickNet'");
    tvNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNet();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSetPop target = this.target;
    // A second call reaches this check and throws instead of touching the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three views stored as fields are cleared here; the other four were never assigned
    // to the target.
    target.tv_mute = null;
    target.tv_estoppel = null;
    target.tv_mirror_flip = null;

    // Removing each listener drops the link from the view back to the target before the reference
    // is released.
    tvMuteView.setOnClickListener(null);
    tvMuteView = null;
    tvEstoppelView.setOnClickListener(null);
    tvEstoppelView = null;
    tvMirrorFlipView.setOnClickListener(null);
    tvMirrorFlipView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    tvAssistantView.setOnClickListener(null);
    tvAssistantView = null;
    tvUpdateInfoView.setOnClickListener(null);
    tvUpdateInfoView = null;
    tvNetView.setOnClickListener(null);
    tvNetView = null;
  }
}
