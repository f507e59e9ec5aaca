/*
 * Assigns PlayLiveUiFragment's three view fields from a root view using ButterKnife helper calls.
 * Each lookup throws, with the quoted description, if the id is missing. unbind clears the fields,
 * and it may be called only once.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PlayLiveUiFragment_ViewBinding implements Unbinder {
  private PlayLiveUiFragment target;

  @UiThread
  public PlayLiveUiFragment_ViewBinding(PlayLiveUiFragment target, View source) {
    this.target = target;

    target.surface_view = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surface_view'", TXCloudVideoView.class);
    target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    target.iv_screen = Utils.findRequiredView(source, R.id.iv_screen, "field 'iv_screen'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayLiveUiFragment target = this.target;
    // Clearing target first means a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surface_view = null;
    target.layout_content = null;
    target.iv_screen = null;
  }
}
