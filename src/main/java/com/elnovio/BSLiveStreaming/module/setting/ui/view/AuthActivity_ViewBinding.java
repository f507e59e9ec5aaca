/*
 * Connects AuthActivity's fields to the views under a root view. Clicks on the bank name, bank
 * area and submit views are routed to the activity's handler methods. The single-argument
 * constructor uses the activity window's decor view as that root. The three clickable views are
 * held in fields so that unbind can detach their listeners; unbind also nulls every bound field
 * and can run only once.
 */
package com.elnovio.BSLiveStreaming.module.setting.ui.view;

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

public class AuthActivity_ViewBinding implements Unbinder {
    private AuthActivity target;

    private View view7f0c00a8;
    private View view7f0c00aa;
    private View view7f0c0062;


    @UiThread
    public AuthActivity_ViewBinding(AuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthActivity_ViewBinding(final AuthActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the view is missing or has the wrong
        // type, so a layout mismatch shows up as soon as the binding is created.
        target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
        target.edt_idcard = Utils.findRequiredViewAsType(source, R.id.edt_idcard, "field 'edt_idcard'", EditText.class);
        target.edt_bankNo = Utils.findRequiredViewAsType(source, R.id.edt_bankNo, "field 'edt_bankNo'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.edt_bankName, "field 'edt_bankName' and method 'showBankNameDialog'");
        target.edt_bankName = Utils.castView(view, R.id.edt_bankName, "field 'edt_bankName'", TextView.class);
        view7f0c00a8 = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap runs showBankNameDialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showBankNameDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_bankZone, "field 'edt_bankZone' and method 'showBankZoneDialog'");
        target.edt_bankZone = Utils.castView(view, R.id.edt_bankZone, "field 'edt_bankZone'", TextView.class);
        view7f0c00aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showBankZoneDialog();
            }
        });
        target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submitAutinInfo'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        view7f0c0062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on as the handler's View argument.
                // AuthActivity.getRealNameInfo can later replace this listener on btn_submit, and
                // unbind clears whichever listener is set at that time.
                target.submitAutinInfo(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthActivity target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edt_name = null;
        target.edt_idcard = null;
        target.edt_bankNo = null;
        target.edt_bankName = null;
        target.edt_bankZone = null;
        target.edt_mobile = null;
        target.btn_submit = null;

        // Clearing the listeners removes the references that the anonymous listener classes hold
        // to the activity.
        view7f0c00a8.setOnClickListener(null);
        view7f0c00a8 = null;
        view7f0c00aa.setOnClickListener(null);
        view7f0c00aa = null;
        view7f0c0062.setOnClickListener(null);
        view7f0c0062 = null;
    }
}
