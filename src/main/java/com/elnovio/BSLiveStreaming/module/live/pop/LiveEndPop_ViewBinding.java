/*
 * Connects LiveEndPop to its layout. It finds the pause, end and continue views by id and gives
 * each a debouncing click listener that calls onClickPause, onClickEnd or onClickContinue on the
 * popup. No view fields of the popup are set, because the popup declares only click handlers.
 * unbind removes the three listeners and drops the stored views; it may run once, and a second
 * call throws IllegalStateException.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveEndPop_ViewBinding implements Unbinder {
  private LiveEndPop target;

  private View view2131493946;

  private View view2131493896;

  private View view2131493881;

  @UiThread
  public LiveEndPop_ViewBinding(LiveEndPop target) {
    this(target, target);
  }

  @UiThread
  public LiveEndPop_ViewBinding(final LiveEndPop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_pause, "method 'onClickPause'");
    view2131493946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPause();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "method 'onClickEnd'");
    view2131493896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onClickContinue'");
    view2131493881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // There are no popup fields to clear here, so only the target reference and the three
    // listeners are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131493946.setOnClickListener(null);
    view2131493946 = null;
    view2131493896.setOnClickListener(null);
    view2131493896 = null;
    view2131493881.setOnClickListener(null);
    view2131493881 = null;
  }
}
