/*
 * Binds layout_phone in LoginMainActivity's view tree and sends its clicks through a debouncing
 * listener to goLoginByPhone. The lookup throws if the id is missing. unbind clears the field and
 * the listener and may run only once; a second call throws IllegalStateException.
 */
package com.elnovio.BSLiveStreaming.module.login.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LoginMainActivity_ViewBinding implements Unbinder {
  private LoginMainActivity target;

  private View viewLayoutPhone;

  @UiThread
  public LoginMainActivity_ViewBinding(LoginMainActivity target) {
    // Uses the window's decor view as the root when no other source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginMainActivity_ViewBinding(final LoginMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_phone, "field 'layout_phone' and method 'goLoginByPhone'");
    target.layout_phone = view;
    viewLayoutPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLoginByPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_phone = null;

    viewLayoutPhone.setOnClickListener(null);
    viewLayoutPhone = null;
  }
}
