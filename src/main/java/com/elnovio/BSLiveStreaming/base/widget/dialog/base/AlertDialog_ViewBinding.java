/*
 * Connects an AlertDialog to its views. The constructor looks up four ids in a source view and
 * stores each one, cast to its type, in the dialog's fields, and unbind clears them again.
 * findRequiredViewAsType throws if an id is missing or has another type.
 */
package com.elnovio.BSLiveStreaming.base.widget.dialog.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class AlertDialog_ViewBinding implements Unbinder {
  private AlertDialog target;

  @UiThread
  public AlertDialog_ViewBinding(AlertDialog target) {
    // With no source given, the binding uses the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertDialog_ViewBinding(AlertDialog target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above and throws instead of
    // running twice.
    this.target = null;

    target.tv_title = null;
    target.iv_bg = null;
    target.tv_content = null;
    target.btn_submit = null;
  }
}
