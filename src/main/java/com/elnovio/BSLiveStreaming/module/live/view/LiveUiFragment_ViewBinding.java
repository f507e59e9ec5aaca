/*
 * Binds LiveUiFragment's two views from the given root and clears them again on unbind; each
 * lookup fails if its id is missing from the source view.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveUiFragment_ViewBinding implements Unbinder {
  private LiveUiFragment target;

  @UiThread
  public LiveUiFragment_ViewBinding(LiveUiFragment target, View source) {
    this.target = target;

    target.surface_view = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surface_view'", TXCloudVideoView.class);
    target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveUiFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surface_view = null;
    target.layout_content = null;
  }
}
