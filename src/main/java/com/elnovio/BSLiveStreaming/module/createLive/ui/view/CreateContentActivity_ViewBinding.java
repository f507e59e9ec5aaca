/*
 * Butter Knife binding that finds edt_content in the activity's view tree, assigns it to the
 * activity field, and clears it again on unbind.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class CreateContentActivity_ViewBinding implements Unbinder {
  private CreateContentActivity target;

  @UiThread
  public CreateContentActivity_ViewBinding(CreateContentActivity target) {
    // Looks up views under the window's decor view, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateContentActivity_ViewBinding(CreateContentActivity target, View source) {
    this.target = target;

    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateContentActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_content = null;
  }
}
