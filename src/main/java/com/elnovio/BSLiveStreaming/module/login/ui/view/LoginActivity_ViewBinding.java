/*
 * Binds LoginActivity's fields to views found under a root view and attaches click handlers. Each
 * findRequired call throws if the id is missing or the view has the wrong type, so a layout change
 * fails here at bind time. tv_code_status and tv_zone_code get debouncing listeners that call
 * getVerifyCode and goZoneList. Both views are kept so unbind can detach whatever listener they
 * hold at that moment, including the one setCountDownStatus installs later.
 */
package com.elnovio.BSLiveStreaming.module.login.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewTvCodeStatus;

  private View viewTvZoneCode;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The single-argument form uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tv_ask = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'tv_ask'", TextView.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", ClearEditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code2, "field 'edt_code'", EditText.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.tv_code_status, "field 'tv_code_status' and method 'getVerifyCode'");
    target.tv_code_status = Utils.castView(view, R.id.tv_code_status, "field 'tv_code_status'", TextView.class);
    viewTvCodeStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zone_code, "field 'tv_zone_code' and method 'goZoneList'");
    target.tv_zone_code = Utils.castView(view, R.id.tv_zone_code, "field 'tv_zone_code'", TextView.class);
    viewTvZoneCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goZoneList(p0);
      }
    });
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Bindings may be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is why LoginActivity.setCountDownStatus checks tv_code_status for null.
    target.tv_ask = null;
    target.edt_phone = null;
    target.edt_code = null;
    target.tv_code_status = null;
    target.tv_zone_code = null;
    target.btn_login = null;

    viewTvCodeStatus.setOnClickListener(null);
    viewTvCodeStatus = null;
    viewTvZoneCode.setOnClickListener(null);
    viewTvZoneCode = null;
  }
}
