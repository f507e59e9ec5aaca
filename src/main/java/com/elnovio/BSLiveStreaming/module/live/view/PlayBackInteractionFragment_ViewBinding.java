/*
 * Connects PlayBackInteractionFragment to its inflated layout by filling the time label, play
 * button, seek bar and definition label fields. Taps on the play button and the definition label
 * are routed to onClickPlay and onClickDefinition through debouncing listeners. Those two views
 * are kept so unbind can detach their listeners. unbind nulls all four fields and throws if it is
 * called a second time.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class PlayBackInteractionFragment_ViewBinding implements Unbinder {
  private PlayBackInteractionFragment target;

  /**
   * Play button, kept so unbind can remove its click listener.
   */
  private View view7f0c0140;

  /**
   * Definition label, kept for the same reason.
   */
  private View view7f0c0134;

  @UiThread
  public PlayBackInteractionFragment_ViewBinding(final PlayBackInteractionFragment target,
      View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one step; a missing id or the wrong view
    // type throws.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Views with a click handler are found first as plain Views, so the same instance can be cast
    // into the field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClickPlay'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    view7f0c0140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay();
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_definition, "field 'iv_definition' and method 'onClickDefinition'");
    target.iv_definition = Utils.castView(view, R.id.iv_definition, "field 'iv_definition'", TextView.class);
    view7f0c0134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDefinition();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayBackInteractionFragment target = this.target;
    // target is cleared before anything else, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.iv_play = null;
    target.seekBar = null;
    target.iv_definition = null;

    // Detaching the listeners stops clicks from reaching a fragment whose views have been
    // released.
    view7f0c0140.setOnClickListener(null);
    view7f0c0140 = null;
    view7f0c0134.setOnClickListener(null);
    view7f0c0134 = null;
  }
}
