/*
 * Connects a PersonInputActivity to its layout. The constructor looks up the sign input, the
 * counter text and the clear icon inside a source view and stores them in the activity's fields.
 * It also sends clicks on the clear icon to the activity's clear method. unbind reverses this by
 * nulling those fields and detaching the listener, and it may run only once per binding.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class PersonInputActivity_ViewBinding implements Unbinder {
  private PersonInputActivity target;

  private View view2131493481;

  @UiThread
  public PersonInputActivity_ViewBinding(PersonInputActivity target) {
    // With no explicit source view, the lookups search the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInputActivity_ViewBinding(final PersonInputActivity target, View source) {
    this.target = target;

    View view;
    target.edt_sign = Utils.findRequiredViewAsType(source, R.id.edt_sign, "field 'edt_sign'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // One lookup serves both the iv_clear field and the click binding. The reference is kept so
    // unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'clear'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view2131493481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInputActivity target = this.target;
    // The first call clears target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_sign = null;
    target.tv_count = null;
    target.iv_clear = null;

    view2131493481.setOnClickListener(null);
    view2131493481 = null;
  }
}
