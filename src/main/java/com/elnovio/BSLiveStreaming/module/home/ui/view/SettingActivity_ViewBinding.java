/*
 * Binds SettingActivity to its layout. It stores the version TextView in the activity and sends
 * clicks from the personal-info and logout rows to the shared onViewClicked handler. The clicked
 * view is passed along so the handler can branch on its id. Both row views are kept so unbind can
 * detach their listeners; unbind also clears the activity field and throws if called twice.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131494098;

  private View view2131494048;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without a source view, the whole window decor view is searched, so the content view must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // These rows have no activity field and are looked up only to attach listeners. A missing id
    // makes the lookup throw at bind time.
    view = Utils.findRequiredView(source, R.id.tv_person, "method 'onViewClicked'");
    view2131494098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
    view2131494048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Once target is null the binding is spent, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    view2131494098.setOnClickListener(null);
    view2131494098 = null;
    view2131494048.setOnClickListener(null);
    view2131494048 = null;
  }
}
