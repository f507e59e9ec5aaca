/*
 * Wires LiveMajiaPop's three view fields from a source view and routes taps on the submit view to
 * onViewClicked through a debouncing listener; unbind reverses both steps. The one-argument
 * constructor uses the popup itself as the view root.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveMajiaPop_ViewBinding implements Unbinder {
  private LiveMajiaPop target;

  /**
   * Kept so unbind can detach the click listener after the target reference has been cleared.
   */
  private View tvSubmitView;

  @UiThread
  public LiveMajiaPop_ViewBinding(LiveMajiaPop target) {
    this(target, target);
  }

  @UiThread
  public LiveMajiaPop_ViewBinding(final LiveMajiaPop target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMajiaPop target = this.target;
    // A second unbind fails fast, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etInput = null;
    target.tvSubmit = null;

    // Detaching the listener drops the anonymous class's reference to the popup.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
