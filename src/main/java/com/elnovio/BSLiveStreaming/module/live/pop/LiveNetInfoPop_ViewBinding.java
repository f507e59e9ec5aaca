/*
 * Binds LiveNetInfoPop's seven statistic TextViews and hooks the close view to onClickClose
 * through a debouncing listener; unbind nulls those fields and detaches the listener. Lookups use
 * ButterKnife's required variants, which throw when the layout lacks an id instead of leaving a
 * field null. The one-argument constructor treats the popup as its own view root.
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

public class LiveNetInfoPop_ViewBinding implements Unbinder {
  private LiveNetInfoPop target;

  private View tvCloseView;

  @UiThread
  public LiveNetInfoPop_ViewBinding(LiveNetInfoPop target) {
    this(target, target);
  }

  @UiThread
  public LiveNetInfoPop_ViewBinding(final LiveNetInfoPop target, View source) {
    this.target = target;

    View view;
    target.tv_cpu = Utils.findRequiredViewAsType(source, R.id.tv_cpu, "field 'tv_cpu'", TextView.class);
    target.tv_res = Utils.findRequiredViewAsType(source, R.id.tv_res, "field 'tv_res'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.tv_fps = Utils.findRequiredViewAsType(source, R.id.tv_fps, "field 'tv_fps'", TextView.class);
    target.tv_gop = Utils.findRequiredViewAsType(source, R.id.tv_gop, "field 'tv_gop'", TextView.class);
    target.tv_ara = Utils.findRequiredViewAsType(source, R.id.tv_ara, "field 'tv_ara'", TextView.class);
    target.tv_vra = Utils.findRequiredViewAsType(source, R.id.tv_vra, "field 'tv_vra'", TextView.class);
    // The close view has no field on the popup; only this binding keeps it, so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClickClose'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveNetInfoPop target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cpu = null;
    target.tv_res = null;
    target.tv_speed = null;
    target.tv_fps = null;
    target.tv_gop = null;
    target.tv_ara = null;
    target.tv_vra = null;

    // Clearing the listener drops the anonymous class's reference to the popup.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
