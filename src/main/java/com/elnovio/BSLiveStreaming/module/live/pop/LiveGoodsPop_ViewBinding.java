/*
 * Finds LiveGoodsPop's tv_add view, failing if it is missing, stores it in the popup's field and
 * sends debounced clicks on it to onClickAdd. unbind clears the field and the listener, and it
 * throws if called twice.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveGoodsPop_ViewBinding implements Unbinder {
  private LiveGoodsPop target;

  /**
   * The same view as target.tv_add, kept here because unbind nulls the popup's field before
   * detaching the listener.
   */
  private View view7f0c03e2;

  @UiThread
  public LiveGoodsPop_ViewBinding(LiveGoodsPop target) {
    this(target, target);
  }

  @UiThread
  public LiveGoodsPop_ViewBinding(final LiveGoodsPop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClickAdd'");
    target.tv_add = view;
    view7f0c03e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGoodsPop target = this.target;
    // target is cleared by the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add = null;

    view7f0c03e2.setOnClickListener(null);
    view7f0c03e2 = null;
  }
}
