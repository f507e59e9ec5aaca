/*
 * Binds the luck-draw screen's views and clicks. The constructor looks up nine views by id in the
 * given root, stores them in the activity's fields, and attaches debounced click listeners that
 * forward taps on the phone toggle and the back button to the activity's handlers. unbind reverses
 * this by clearing the fields and removing both listeners. It may run only once, since a second
 * call finds target null and throws.
 */
package com.elnovio.BSLiveStreaming.module.live.view.luckdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveLuckDrawActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private LiveLuckDrawActivity target;

  /**
   * The two clicked views are kept so unbind can remove their listeners.
   */
  private View tvShowPhoneView;
  private View ivBackView;

  @UiThread
  public LiveLuckDrawActivity_ViewBinding(LiveLuckDrawActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveLuckDrawActivity_ViewBinding(final LiveLuckDrawActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws, with the quoted
    // text naming the field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_winning_list_title = Utils.findRequiredViewAsType(source, R.id.tv_winning_list_title, "field 'tv_winning_list_title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // tv_show_phone is both a field and a click target, so it is found once, cast, and then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_show_phone, "field 'tv_show_phone' and method 'onCliclShowPhone'");
    target.tv_show_phone = Utils.castView(view, R.id.tv_show_phone, "field 'tv_show_phone'", TextView.class);
    tvShowPhoneView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so rapid taps toggle the numbers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCliclShowPhone();
      }
    });
    target.layout_error = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    // iv_back is only wired to onCliclFinish and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onCliclFinish'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCliclFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLuckDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.ivAvatar = null;
    target.ivBg = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_winning_list_title = null;
    target.recyclerview = null;
    target.tv_show_phone = null;
    target.layout_error = null;

    // Removing the listeners drops the anonymous classes that still hold the activity.
    tvShowPhoneView.setOnClickListener(null);
    tvShowPhoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
