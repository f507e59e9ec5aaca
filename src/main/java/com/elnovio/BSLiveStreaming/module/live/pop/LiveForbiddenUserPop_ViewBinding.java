/*
 * Connects LiveForbiddenUserPop's layout: it finds the avatar, name and action views by id,
 * failing if one is absent or of the wrong type. Debounced clicks on tv_forbidden go to
 * onClickForbidden and those on iv_close go to onClickClose. The two clicked views are kept in
 * fields so unbind can strip their listeners after clearing the popup's fields, and a second
 * unbind throws.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveForbiddenUserPop_ViewBinding implements Unbinder {
  private LiveForbiddenUserPop target;

  /**
   * Holds the tv_forbidden view so unbind can detach its listener after target.tv_forbidden has
   * been nulled.
   */
  private View view7f0c0410;

  /**
   * Holds the iv_close view, which the popup has no field for, so unbind can detach its listener.
   */
  private View view7f0c0132;

  @UiThread
  public LiveForbiddenUserPop_ViewBinding(LiveForbiddenUserPop target) {
    this(target, target);
  }

  @UiThread
  public LiveForbiddenUserPop_ViewBinding(final LiveForbiddenUserPop target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // tv_forbidden is both a bound field and a click target, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_forbidden, "field 'tv_forbidden' and method 'onClickForbidden'");
    target.tv_forbidden = Utils.castView(view, R.id.tv_forbidden, "field 'tv_forbidden'", TextView.class);
    view7f0c0410 = view;
    // Debouncing drops taps that arrive before the last one has been handled, so a quick double
    // tap does not send the forbidden request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForbidden();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    view7f0c0132 = view;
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
    LiveForbiddenUserPop target = this.target;
    // target is nulled by the first call, so unbinding again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tv_name = null;
    target.tv_forbidden = null;

    view7f0c0410.setOnClickListener(null);
    view7f0c0410 = null;
    view7f0c0132.setOnClickListener(null);
    view7f0c0132 = null;
  }
}
