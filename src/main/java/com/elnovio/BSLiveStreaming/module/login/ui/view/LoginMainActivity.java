/*
 * Entry screen before phone login. Tapping layout_phone opens LoginActivity directly once the user
 * has agreed to the terms; otherwise it shows AgreeDialog first. Agreement is stored in shared
 * preferences under tag_cache_agree as "1" and read in initData; any non-empty value counts as
 * agreed. The dialog's buttons report to this activity's onClick. Agree stores the flag and opens
 * login, decline only shows a centered toast, and two links open the bundled policy pages. A
 * type-1 bus event closes this screen.
 */
package com.elnovio.BSLiveStreaming.module.login.ui.view;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.base.widget.AgreeDialog;
import com.elnovio.BSLiveStreaming.module.login.ui.contract.ILoginMainContract;
import com.elnovio.BSLiveStreaming.module.weiview.AuthWebViewActivity;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginMainActivity extends BaseMVPActivity implements ILoginMainContract.View, View.OnClickListener {
    @BindView(R.id.layout_phone)
    public View layout_phone;

    private AgreeDialog agreeDialog;
    /**
     * Null or empty means no agreement is recorded yet.
     */
    private String isAgreeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_main;
    }

    @OnClick(R.id.layout_phone)
    public void goLoginByPhone() {
        if (TextUtils.isEmpty(isAgreeDialog)) {
            agreeDialog = new AgreeDialog(context, this);
            if (agreeDialog != null) {
                agreeDialog.show();
            }
        } else {
            LoginActivity.start(context);
        }
    }

    @Override
    protected void initListener() {
        disposables.add(RxBus.getDefault()
                .toObservable(BaseBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    if (bus != null) {
                        // Only type 1 is handled here; every other event type is ignored.
                        if (bus.type == 1) {
                            finish();
                        }
                    }
                }));
    }

    @Override
    protected void initData() {
        isMainAct = true;
        isAgreeDialog = BsnlCacheSDK.getStringBySP(context, "tag_cache_agree");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The ids handled here belong to the agreement dialog, which was given this activity as its
     * click listener.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_agree) {
            onAgreeDialog();

        } else if (i == R.id.btn_no_agree) {
            onNoAgreeDialog();

        } else if (i == R.id.tv_law) {
            AuthWebViewActivity.start(context, getString(R.string.user_policy), "file:///android_asset/service_agreement_live.html");

        } else if (i == R.id.tv_private) {
            AuthWebViewActivity.start(context, getString(R.string.privacy_policy), "file:///android_asset/privacy_agreement_live.html");
        }
    }

    /**
     * Declining keeps the dialog open and stores nothing, so the user can still agree.
     */
    private void onNoAgreeDialog() {
        Toast toast = Toast.makeText(context, R.string.must_agree, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void onAgreeDialog() {
        if (agreeDialog != null) {
            agreeDialog.dismiss();
        }
        // Updates the in-memory flag as well as the stored one, so a later tap skips the dialog
        // without re-reading preferences.
        isAgreeDialog = "1";
        BsnlCacheSDK.putStringBySP(context, "tag_cache_agree", "1");
        LoginActivity.start(context);
    }
}
