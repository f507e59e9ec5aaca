/*
 * Binds CreateTitleActivity's single EditText from the activity's layout with ButterKnife and
 * clears it in unbind, which may run only once.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class CreateTitleActivity_ViewBinding implements Unbinder {
  private CreateTitleActivity target;

  @UiThread
  public CreateTitleActivity_ViewBinding(CreateTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTitleActivity_ViewBinding(CreateTitleActivity target, View source) {
    this.target = target;

    // Throws an exception naming edt_title if the layout lacks that id or the view there is not an
    // EditText.
    target.edt_title = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edt_title'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is nulled before the field, a second unbind throws instead of silently doing
    // nothing.
    CreateTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_title = null;
  }
}
