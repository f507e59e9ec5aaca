/*
 * Connects PermissionsFragment to its inflated layout by finding the camera and audio TextViews,
 * storing them in the fragment's fields and routing their clicks to the matching click methods. It
 * also keeps each clickable view so unbind can detach the listeners. unbind nulls every reference
 * and may run only once, so a second call throws.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class PermissionsFragment_ViewBinding implements Unbinder {
  private PermissionsFragment target;

  /**
   * Camera row view, kept only so unbind can remove its click listener.
   */
  private View view7f0c03ed;

  /**
   * Audio row view, kept for the same reason.
   */
  private View view7f0c03e8;

  @UiThread
  public PermissionsFragment_ViewBinding(final PermissionsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and its message names both
    // the field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_camera_permissions, "field 'tv_camera_permissions' and method 'onClickCameraPermissions'");
    target.tv_camera_permissions = Utils.castView(view, R.id.tv_camera_permissions, "field 'tv_camera_permissions'", TextView.class);
    view7f0c03ed = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a rapid double tap sends one permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCameraPermissions();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audio_permissions, "field 'tv_audio_permissions' and method 'onClickAudioPermissions'");
    target.tv_audio_permissions = Utils.castView(view, R.id.tv_audio_permissions, "field 'tv_audio_permissions'", TextView.class);
    view7f0c03e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAudioPermissions();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionsFragment target = this.target;
    // Clearing target first makes any later call fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_camera_permissions = null;
    target.tv_audio_permissions = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the fragment.
    view7f0c03ed.setOnClickListener(null);
    view7f0c03ed = null;
    view7f0c03e8.setOnClickListener(null);
    view7f0c03e8 = null;
  }
}
