/*
 * Phone-number login screen. The user enters a number under the current zone and taps
 * tv_code_status to request a code. Typing a sixth character into the code field starts login on
 * its own. A successful code request locks the phone field and runs a countdown on tv_code_status.
 * A successful login caches the token and phone, then asks the presenter to sync, and only a
 * successful sync opens HomeActivity. lastZoneCode and lastMobile are shared by the request and
 * login paths, and isChinaMobile checks them before each request; a type-3 RxBus event replaces
 * the zone.
 */
package com.elnovio.BSLiveStreaming.module.login.ui.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.util.CommonUtils;
import com.elnovio.BSLiveStreaming.base.util.DataUtil;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.base.widget.ClearEditText;
import com.elnovio.BSLiveStreaming.module.home.ui.view.HomeActivity;
import com.elnovio.BSLiveStreaming.module.login.entity.Login;
import com.elnovio.BSLiveStreaming.module.login.entity.ZoneCode;
import com.elnovio.BSLiveStreaming.module.login.ui.contract.ILoginContract;
import com.elnovio.BSLiveStreaming.module.login.ui.presenter.LoginPresenter;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.elnovio.BSLiveStreaming.sdks.LoginSDK;
import com.elnovio.BSLiveStreaming.sdks.MySensorManger;
import com.elnovio.BSLiveStreaming.sdks.permissions.PermissionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements ILoginContract.View {
    @BindView(R.id.tv_ask)
    public TextView tv_ask;
    @BindView(R.id.edt_phone)
    public ClearEditText edt_phone;
    @BindView(R.id.edt_code2)
    public EditText edt_code;
    @BindView(R.id.tv_code_status)
    public TextView tv_code_status;
    @BindView(R.id.tv_zone_code)
    public TextView tv_zone_code;
    @BindView(R.id.btn_login)
    public Button btn_login;

    /**
     * Code length that triggers login. Only exactly this many characters in edt_code starts a
     * login attempt.
     */
    int VERIFY_BOX = 6;
    /**
     * Defaults to +86, so the 11-character check applies until another zone is picked or restored
     * from the cache. Type-3 bus events replace it.
     */
    ZoneCode lastZoneCode = new ZoneCode("中国", "+86");
    /**
     * Nothing in this class changes it, so this screen sends an empty invite code with each login.
     */
    String inviteCode = "";
    String verifyCode;  //验证码
    /**
     * Refreshed from the phone field by getVerifyCode and dologinWithCode. getVerifyStatus checks
     * it and onLoginSuccess caches it.
     */
    String lastMobile;  //手机号

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so a context that is not an activity can still launch the
     * screen. A null context is ignored rather than throwing, unlike start.
     */
    public static void start401(Context mContext) {
        if (mContext != null) {
            Intent mIntent = new Intent(mContext, LoginActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(mIntent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initListener() {
        // Type-3 events must carry a ZoneCode in data; the cast relies on that. Both the stored
        // zone and its label are replaced, and other event types are ignored. The subscription
        // joins disposables with the activity's other subscriptions.
        disposables.add(RxBus.getDefault()
                .toObservable(BaseBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    if (bus != null) {
                        if (bus.type == 3) {
                            lastZoneCode = (ZoneCode) bus.data;
                            tv_zone_code.setText(lastZoneCode.region_code);
                        }
                    }
                }));

        edt_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Login starts only at a length of exactly 6, so a seventh
                // character does nothing. Clearing the field, as dologinWithCode and onLoginFail
                // do, fires this again with length 0, so no loop follows.
                if (edt_code.getText().toString().length() == VERIFY_BOX) {
                    dologinWithCode();
                }
            }
        });
    }

    /**
     * Hides the keyboard, re-reads code and phone, then checks the phone against the zone. For
     * example, zone "+86" with a 10-character number fails: isChinaMobile has already shown its
     * toast, and the code field is cleared so a fresh six characters are needed. A non-empty code
     * enables btn_login and calls login, whose result returns through loginStatus.
     */
    private void dologinWithCode() {
        CommonUtils.hideKeyboard(edt_code);
        verifyCode = edt_code.getText().toString().trim();
        lastMobile = edt_phone.getText().toString().trim();
        //校验区号对应的手机号
        if (lastZoneCode != null && !isChinaMobile(lastMobile, lastZoneCode.region_code)) {
            edt_code.setText("");
            return;
        }
        if (!TextUtils.isEmpty(verifyCode)) {
            btn_login.setEnabled(true);
            mPresenter.login(lastZoneCode.region_code, lastMobile, verifyCode, inviteCode);
        }
    }

    @Override
    protected void initData() {
        // Prefills the zone (label and state) and phone number from cache. The cursor is placed at
        // the end of the number.
        String cacheMobile = BsnlCacheSDK.getString("tag_cache_phone");
        String cacheCode = BsnlCacheSDK.getString("tag_cache_phone_code");
        if (!TextUtils.isEmpty(cacheCode)) {
            tv_zone_code.setText(cacheCode);
            // The cached zone gets an empty name. Later code reads only region_code, for the
            // length check and the requests.
            lastZoneCode = new ZoneCode("", cacheCode);
        }
        if (!TextUtils.isEmpty(cacheMobile)) {
            edt_phone.setText(cacheMobile);
            edt_phone.setSelection(cacheMobile.length());
        }

        //查看读取手机设备信息权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one result per permission. Only a denial with no rationale to show
        // sends the user to PermissionUtils.needPhonePermission; a plain denial does nothing. The
        // login flow does not wait on this result.
        rxPermissions.requestEach(Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> {
                    if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                        PermissionUtils.needPhonePermission(context);
                    }
                });
    }


    /**
     * Seconds left in the countdown. Each countDownStart resets it to 60.
     */
    int tempCounDown = 60;
    /**
     * Current countdown subscription, or null. It is disposed on restart, on a successful login
     * and in onDestroy.
     */
    Disposable countDownTimer = null;

    /**
     * Any earlier timer is disposed first, so two intervals never tick the same counter.
     * interval(0, 1s) fires at once: the first tick turns 60 into 59 and shows 59. The tick at
     * about 59 seconds reaches 0, disposes the timer and shows the resend state.
     */
    public void countDownStart() {
        tempCounDown = 60;
        if (countDownTimer != null) {
            countDownTimer.dispose();
            countDownTimer = null;
        }
        countDownTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tempCounDown--;
                        if (tempCounDown <= 0) {
                            if (!countDownTimer.isDisposed()) {
                                countDownTimer.dispose();
                            }
                            setCountDownStatus(-1, true);
                        } else {
                            setCountDownStatus(tempCounDown, false);
                        }
                    }
                });
    }

    /**
     * The null check covers a tick arriving after the views were unbound, since unbind sets
     * tv_code_status to null. A status of 42 with complete false shows send_code_countdown
     * formatted with 42. Clicks are disabled and the listener is removed until the countdown
     * completes.
     */
    public void setCountDownStatus(int status, boolean complete) {
        if (tv_code_status == null) {
            return;
        }
        if (complete) {
            tv_code_status.setEnabled(true);
            // This replaces the click listener bound to getVerifyCode. Later taps go through
            // getVerifyCode, which re-reads and re-checks the phone field.
            tv_code_status.setOnClickListener(view -> getVerifyCode(view));
            tv_code_status.setText(R.string.resend_code);
            edt_phone.setEnabled(true);
        } else {
            tv_code_status.setText(String.format(getString(R.string.send_code_countdown), status));
            tv_code_status.setEnabled(false);
            tv_code_status.setOnClickListener(null);
        }
    }

    /**
     * Last step of login. On success, home opens and this screen finishes. On failure,
     * LoginSDK.logout is called with an empty string and the user stays on this screen.
     */
    @Override
    public void snycAccount(boolean success) {
        if (success) {
            HomeActivity.start(context);
            finish();
        } else {
            LoginSDK.logout("");
        }
    }

    /**
     * The phone lock and countdown start only when the request succeeded and lastMobile is
     * non-empty. The code field is cleared so the next six typed characters count fresh. btn_login
     * follows the result either way.
     */
    @Override
    public void getVerifyStatus(boolean success) {
        if (success) {
            if (!TextUtils.isEmpty(lastMobile)) {
                edt_phone.setEnabled(false);
                countDownStart();
                edt_code.setText("");
            }
        }
        btn_login.setEnabled(success);
    }

    /**
     * Success needs both the flag and a non-null Login. The countdown is stopped so it cannot
     * re-enable the phone field after login.
     */
    @Override
    public void loginStatus(boolean success, Login loginInfo) {
        if (success && loginInfo != null) {
            if (countDownTimer != null) {
                countDownTimer.dispose();
            }
            onLoginSuccess(loginInfo);
        } else {
            onLoginFail();
        }
    }

    /**
     * Re-enables and clears the code field. Typing a new six-character code starts login again
     * through the watcher.
     */
    public void onLoginFail() {
        btn_login.setEnabled(false);
        edt_code.setEnabled(true);
        edt_code.setText("");
        verifyCode = "";
    }

    /**
     * The token is cached before the sync starts, so the sync request carries it. Home opens only
     * from snycAccount.
     */
    private void onLoginSuccess(Login loginInfo) {
        // Caches the token first, then the phone and zone that initData reads back next time, and
        // only then starts the sync.
        LoginSDK.cacheLoginCode(loginInfo);
        LoginSDK.cacheMobileInput(lastMobile, lastZoneCode.region_code);
        mPresenter.snyc();
    }

    /**
     * Opens ZoneCodeActivity. The handler for type-3 events in initListener is what updates
     * lastZoneCode and its label.
     */
    @OnClick(R.id.tv_zone_code)
    public void goZoneList(View view) {
        startActivity(ZoneCodeActivity.class);
    }

    /**
     * Reached through the click binding and through the listener set by setCountDownStatus. An
     * empty phone shows input_phone. A number that fails isChinaMobile returns after that method's
     * toast, so no request is sent.
     */
    @OnClick(R.id.tv_code_status)
    public void getVerifyCode(View view) {
        lastMobile = edt_phone.getText().toString().trim();
        if (TextUtils.isEmpty(lastMobile)) {
            ToastUtils.showShort(R.string.input_phone);
            return;
        }

        if (lastZoneCode != null && !isChinaMobile(lastMobile, lastZoneCode.region_code)) {
            return;
        }
        if (!TextUtils.isEmpty(lastMobile)) {
            mPresenter.getVerify(lastZoneCode.region_code, lastMobile);
        }
    }

    /**
     * Starts MySensorManger, which onResume, onPause and onDestroy then drive. The phone field
     * gets focus and the soft keyboard is kept visible for this window. tv_ask shows
     * DataUtil.getAskText() followed by "!".
     */
    @Override
    protected void initView() {
        super.initView();
        MySensorManger.start(context);
        tv_ask.setText(DataUtil.getAskText() + "!");

        edt_phone.setFocusable(true);
        edt_phone.setFocusableInTouchMode(true);
        edt_phone.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MySensorManger.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MySensorManger.onPause();
    }

    /**
     * Disposing the countdown here stops further ticks from touching this activity's views after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MySensorManger.onDestory();
        if (countDownTimer != null) {
            countDownTimer.dispose();
            countDownTimer = null;
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Only zone codes "+86" and "86" are checked, and only by length. Exactly 11 characters
     * passes; any other length toasts input_phone_right and returns false. For example, "+852"
     * with any number passes. Callers rely on this method to show the toast before they return.
     */
    private boolean isChinaMobile(String phone, String zoneCode) {
        if (zoneCode.equals("+86") || zoneCode.equals("86")) {
            if (phone.length() != 11) {
                ToastUtils.showShort(R.string.input_phone_right);
                return false;
            }
        } else {
            return true;
        }
        return true;
    }
}
