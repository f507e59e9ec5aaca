/*
 * Base activity for the app's MVP screens: it binds a shared title bar, colours the status bar,
 * and offers title, right-button and back helpers on top of the framework's BaseMvpActivity. It
 * registers itself with AppManager in onCreate and removes itself, disposes RxJava subscriptions
 * and drops its context in destory. Back handling goes through one flag, isBackComfirm, which is
 * checked by the title-bar back button, by onBackPressed and by exitComfirm. Main screens set
 * isMainAct so that the back key needs two presses to exit. It also runs the remote version check,
 * the runtime-permission result handling, error display through LoadSir, and slide-in/out
 * animations for pop views.
 */
package com.elnovio.BSLiveStreaming.base.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bisinuolan.app.frame.app.AppManager;
import com.bisinuolan.app.frame.base.BaseMvpActivity;
import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.utils.AppUtils;
import com.bisinuolan.app.frame.utils.CommonUtils;
import com.bisinuolan.app.frame.utils.DisplayUtils;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.bisinuolan.sdk.appconfig.AppConfigSDK;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.util.VersionCheckUtil;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.base.util.cache.CacheWebViewManager;
import com.elnovio.BSLiveStreaming.base.widget.LoadingDialog;
import com.elnovio.BSLiveStreaming.base.widget.UpdataCommonDialog;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.BaseCommonDialog;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.CommonDialog;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.ErrorCallback;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonMy;
import com.elnovio.BSLiveStreaming.module.login.entity.UserInfo;
import com.elnovio.BSLiveStreaming.module.splash.entity.AppVersion;
import com.google.gson.internal.LinkedTreeMap;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.core.LoadService;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseMVPActivity<T extends BasePresenter> extends BaseMvpActivity<T> {

    /**
     * Collects the Rx subscriptions of this screen; destory disposes and clears them all together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public Context context;

    public TextView tv_title;

    public ImageView btn_back;

    public TextView tv_right_1;

    public ImageView btn_right_1;

    /**
     * Set by subclasses when they wrap their content in LoadSir; showError switches it to the
     * error state.
     */
    protected LoadService loadService;
    /**
     * 是否返回确认 子类根据需求灵活定义
     */
    protected boolean isBackComfirm;

    /**
     * Becomes true only when setMyTitle ran with a bound tv_title, so getMyTitle can read tv_title
     * without a null check.
     */
    private boolean isSetTitle;

    public void setMyTitle(String title) {
        if (tv_title != null) {
            isSetTitle = true;
            tv_title.setText(title);
        }
    }

    /**
     * Returns "" until a title has actually been set, even if the layout's title view already has
     * text.
     */
    public String getMyTitle() {
        if (isSetTitle)
            return tv_title.getText().toString();
        return "";
    }

    public String fromPage;

    public String scFromPage;

    public String preseat;

    public String firstSeat;

    /**
     * Prefers the "BSNL_firstseat" intent extra read in onCreate and falls back to the current
     * title when the extra is null or empty.
     */
    public String getFirstSeat() {
        if (TextUtils.isEmpty(firstSeat))
            return getMyTitle();
        return firstSeat;
    }

    @Override
    public void createLoadingDialog() {
        // Builds the loading dialog lazily, once per activity, on the context assigned in
        // onCreate.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(context);
    }

    /**
     * Runs after setStatusBarPrimary in onCreate, so its black, dark-mode bar is what shows unless
     * a subclass overrides this method.
     */
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black), getAlpha(0));
        StatusBarUtil.setDarkMode(this);
    }

    /**
     * 点击了 返回键 出退出 提醒
     */
    protected void exitComfirm() {
        // With confirmation on, only the dialog's confirm action finishes the screen and cancel
        // leaves it open; with it off, the screen finishes at once.
        if (isBackComfirm) {
            new CommonDialog(context, R.string.dialog_tip, R.string.exit_comfir, R.string.cancel, R.string.sure, new BaseCommonDialog.IBaseDialogAction() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public boolean isDismiss() {
                    return true;
                }
            }).showDialog();
        } else {
            finish();
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so that anything the superclass runs during creation
        // already sees a non-null context.
        this.context = this;
        // Any failure reading the extra leaves firstSeat null, and getFirstSeat then falls back to
        // the title.
        try {
            firstSeat = getIntent().getStringExtra("BSNL_firstseat");
        } catch (Exception e) {
        }
        super.onCreate(savedInstanceState);
        setStatusBarPrimary();
        setStatusBar();
        AppManager.getInstance().addActivity(this);
    }


    /**
     * A non-zero alpha passes through unchanged. For 0, API 19 to 22 get 112 and other versions
     * keep 0: getAlpha(0) on API 21 gives 112, on API 23 gives 0, and getAlpha(50) gives 50.
     */
    public static int getAlpha(int alpha) {
        if (alpha != 0) {
            return alpha;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return 112;
        } else {
            return alpha;
        }
    }

    public void setUpGradeStatusBar() {
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_black), getAlpha(0));
    }

    public void setStatusBarAccent() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorAccent), getAlpha(0));
        StatusBarUtil.setDarkMode(this);
    }

    public void setStatusBarPrimary() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryDark), getAlpha(0));
        StatusBarUtil.setLightMode(this);
    }

    /**
     * The user counts as logged in whenever a non-empty token is cached in SharedPreferences
     * through BsnlCacheSDK.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(BsnlCacheSDK.getTokenBySP());
    }

    /**
     * Reads the cached object under "tag_cache_user" and casts it. A wrong type stored under that
     * key throws ClassCastException here.
     */
    public UserInfo getUserInfo() {
        return (UserInfo) BsnlCacheSDK.getObject("tag_cache_user");
    }


    public PersonMy getPersonMy() {
        return (PersonMy) BsnlCacheSDK.getObject("tag_cache_my");
    }

    public static int getStatusBarHeight(Context context) {
        return DisplayUtils.getStatusHeight(context);
    }


    public void setMyTitle(@StringRes int title) {
        setMyTitle(getString(title));
    }


    public void setRightChar(int tvRes) {
        if (tv_right_1 != null) {
            tv_right_1.setText(tvRes);
        }
    }

    public void setRightBtn(int res, View.OnClickListener listener) {
        if (btn_right_1 != null) {
            btn_right_1.setVisibility(View.VISIBLE);
            btn_right_1.setImageResource(res);
            btn_right_1.setOnClickListener(listener);
        }
    }

    /**
     * A textId of 0 or below leaves the right text untouched, and a missing tv_right_1 makes this
     * a no-op. The two overloads below fix the colour to accent or white.
     */
    public void setRightText(@StringRes int textId, int colorId, View.OnClickListener listener) {
        if (tv_right_1 != null) {
            if (textId > 0) {
                tv_right_1.setVisibility(View.VISIBLE);
                tv_right_1.setText(textId);
                tv_right_1.setOnClickListener(listener);
                tv_right_1.setTextColor(CommonUtils.getColor(colorId));
            }
        }
    }

    public void setRightTextAccend(@StringRes int textId, View.OnClickListener listener) {
        setRightText(textId, R.color.colorAccent, listener);
    }

    public void setRightText(@StringRes int textId, View.OnClickListener listener) {
        setRightText(textId, R.color.white, listener);
    }

    public void onTitleBack() {
        onTitleBack(null, 0);
    }

    /**
     * With a listener, the back button is rebound and the screen stays open (icon 0 keeps the
     * current image), and btn_back must be bound. Without one, the screen finishes.
     */
    public void onTitleBack(View.OnClickListener listener, int icon) {
        if (listener != null) {
            btn_back.setOnClickListener(listener);
            if (icon != 0) {
                btn_back.setImageResource(icon);
            }
            return;
        }
        finish();
    }

    @CallSuper
    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        btn_back = findViewById(R.id.btn_left_1);
        btn_right_1 = findViewById(R.id.btn_right_1);
        tv_right_1 = findViewById(R.id.tv_right_1);
        if (btn_back != null) {
            // The default back button asks for confirmation when isBackComfirm is set; otherwise
            // it finishes through onTitleBack().
            btn_back.setOnClickListener(view -> {
                if (isBackComfirm) {
                    this.exitComfirm();
                } else {
                    this.onTitleBack();
                }
            });
        }
    }

    public void isFinish(String des){
        // Finishes only when des equals the un_login string exactly.
        if (getString(R.string.un_login).equals(des)){
            finish();
        }
    }

    @CallSuper
    @Override
    protected void destory() {
        //结束Activity&从栈中移除该Activity
        AppManager.getInstance().removeActivity(this);
        // Disposing first cancels the live subscriptions; clearing afterwards empties the
        // container.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        // Dropped so this activity is not reachable through the field. Code that reads context
        // after this sees null.
        context = null;
        if (loadService != null) {
            loadService = null;
        }
    }

    public int getLayoutResource() {
        return 0;
    }

    @Override
    protected void getIntent(Intent intent) {

    }


    public void handleView(final int index, Dialog dialog) {

    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * on a main screen always shows the toast.
     */
    long firstTime = 0;

    public boolean isMainAct = false;


    /**
     * 重写双击退出
     */
    @Override
    public void onBackPressed() {
        // Second press within 2000 ms exits. For example, a press at t=10000 shows the toast and
        // stores 10000; a press at 11500 (diff 1500) finishes and exits the app, while one at
        // 12500 would only show the toast again.
        if (isMainAct) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                ToastUtils.showShort(R.string.double_click_exit);
                firstTime = secondTime;
            } else {
                finish();
                onAppExit();
            }
        } else {
            if (isBackComfirm) {
                this.exitComfirm();
            } else {
                super.onBackPressed();
            }
        }
    }

    //点击时间记录
    private static long lastClickTime;


    /**
     * 防止重复点击的方法
     *
     * @return true 是重复点击 false不是
     */
    protected static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected click does not move lastClickTime, so taps keep being rejected until 1000 ms
        // after the last accepted one. For example, accepted at 10000, 10800 is rejected, and
        // 11100 (diff 1100) is accepted and recorded. A negative diff from a clock change counts
        // as a new click.
        if (0 <= timeD && timeD <= 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 退出app
     */
    public void onAppExit() {
        // Clears the in-memory cache, closes every registered activity and the WebView cache, then
        // kills the process, so nothing after System.exit runs.
        BsnlCacheSDK.clearMap();
        AppManager.getInstance().finishAllActivity();
        CacheWebViewManager.clearWebViewCache();
        System.exit(0);
    }


    @CallSuper
    @Override
    public void showError(String msg, boolean isLoadTip) {
        if (!TextUtils.isEmpty(msg))
            ToastUtils.showShort(msg);
        // The error page appears only when isLoadTip is set. The message below is still written
        // into the LoadSir layout whenever there is one, even without switching to the error page.
        if (isLoadTip&&loadService != null)
            loadService.showCallback(ErrorCallback.class);

        if (loadService != null && !TextUtils.isEmpty(msg)) {
            View view=loadService.getLoadLayout();
            if (view!=null&&view.findViewById(R.id.loadsir_tv_title)!=null){
                TextView textView=view.findViewById(R.id.loadsir_tv_title);
                if (textView!=null)
                    textView.setText(msg);
            }

        }
    }

    private CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also cancels any countdown still running when the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Unlike onDestroy, this also resets isTimeing, so a new countdown can be treated as not
     * running.
     */
    private void stopPopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            isTimeing = false;
        }
    }

    private static final String TRANSLATIONX = "translationX";

    private static final String BX_APP_POPLAYER = "bx_app_poplayer";

    /**
     * Horizontal travel of the pop animation in pixels.
     */
    private static final int TRANSLATION_X = 800;

    private long TIME_COUNT_INTERVAL = 1000;

    private boolean isTimeing = false;


    public void startPopAnim(View view, boolean show) {
        startPopAnim(view, show, 0);
    }

    /**
     * Showing slides the view from 800 px right to 0 after delayMillis. Hiding slides it from its
     * current offset a further 800 px with no delay, so a view at 0 ends at 800.
     */
    public void startPopAnim(View view, boolean show, int delayMillis) {
        float currentX = view.getTranslationX();
        if (show) {
            startMoveAnim(view, TRANSLATION_X, 0, delayMillis);
        } else {
            startMoveAnim(view, currentX, currentX + TRANSLATION_X);
        }
    }

    private void startMoveAnim(View view, float start, float end, long delayMillis) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, TRANSLATIONX, start, end);
        animator.setStartDelay(delayMillis);
        animator.setDuration(300);
        animator.start();
    }

    private void startMoveAnim(View view, float start, float end) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, TRANSLATIONX, start, end);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The animator is cancelled once it has finished.
                animator.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(300);
        animator.start();
    }


    /**
     * 活动期限判断
     */
    public boolean isPeriodOfValidity(long timeStart, long timeEnd) {
        // Both bounds are exclusive. With start 1000 and end 2000, the times 1000 and 2000 give
        // false and 1500 gives true.
        long currentTime = System.currentTimeMillis();
        return currentTime > timeStart && timeEnd > currentTime;
    }

    /**
     * 读取版本配置信息 失败时返回 null
     */
    public AppVersion requestVersionInfo() {
        // Reads the "BXAppVersion/Android" entry from AppConfigSDK and copies its five string
        // fields. A missing map or a non-string value throws, and any exception makes the method
        // return null.
        LinkedTreeMap<String, Object> options = new LinkedTreeMap<>();
        AppVersion appVersion = new AppVersion();
        try {
            LinkedTreeMap map = AppConfigSDK.getInstance().getList("BXAppVersion/Android", options);
            appVersion.setMini_version((String) map.get("mini_version"));
            appVersion.setCurrent_version((String) map.get("current_version"));
            appVersion.setUpdate_message((String) map.get("update_message"));
            appVersion.setCompel((String) map.get("compel"));
            appVersion.setDownload_url((String) map.get("download_url"));
            return appVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取当前版本
     */
    public void getAppVersion() {
        try {
            AppVersion appVersion = requestVersionInfo();
            String localVersion = AppUtils.getVersionName(this);
            String activityName = this.getClass().getName();
            // Keeps only the simple class name, for example "com.x.ui.MainActivity" becomes
            // "MainActivity", so the splash and welcome screens can be skipped by name.
            activityName = activityName.substring(activityName.lastIndexOf(".") + 1, activityName.length());
            if (!TextUtils.isEmpty(activityName) && !activityName.equals("SplashActivity") && !activityName.equals("WelcomeActivity")) {
                // When compel is "1", the remote current_version is compared with the installed
                // version. When it is "0", mini_version is compared instead. Any other value, or a
                // null result, shows nothing, and both paths show the dialog with isDownloadApk
                // true.
                if (appVersion != null && !TextUtils.isEmpty(appVersion.getCompel())) {
                    if ("1".equals(appVersion.getCompel())) {
                        if (VersionCheckUtil.compare(appVersion.getCurrent_version(), localVersion)) {
                            showUpdateDialog(appVersion, true);
                        }
                    } else if ("0".equals(appVersion.getCompel())) {
                        if (VersionCheckUtil.compare(appVersion.getMini_version(), localVersion)) {
                            showUpdateDialog(appVersion, true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param appVersion
     * @param isDownloadApk true 显示下载apk dialog
     *                      false 跳转应用市场
     */
    public void showUpdateDialog(AppVersion appVersion, boolean isDownloadApk) {
        UpdataCommonDialog updataCommonDialog = new UpdataCommonDialog(this, appVersion.getCurrent_version(), appVersion.getUpdate_message(), isDownloadApk, appVersion.getDownload_url());
        // Marked not cancelable, so the update prompt cannot be dismissed that way.
        updataCommonDialog.setCancelable(false);
        updataCommonDialog.showDialog();
    }

    private void requestPermission(String... permissions

    ) {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
    }

    private static final int REQUEST_PERMISSION = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int length = grantResults.length;
        // Results are handled only for REQUEST_PERMISSION. A granted permission is stored under
        // key 1 and a denial that can still be asked again under key 0. A denial with no rationale
        // allowed opens the settings prompt, once per such permission.
        if (requestCode == REQUEST_PERMISSION && length > 0) {
            SparseArray<String> sparseArray = BaseApplication.getInstance().permissionsArray;
            for (int i = 0; i < length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // 1 已允许
                    sparseArray.append(1, permissions[i]);
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    showPermissionsDialog("");
                } else {
                    // 0 已拒绝
                    sparseArray.append(0, permissions[i]);
                }
            }
        }
    }

    public void showPermissionsDialog(String msg) {
        // An empty or null message falls back to the permissions_tip string. Confirming opens this
        // app's system settings page.
        String showMsg = TextUtils.isEmpty(msg) ? getString(R.string.permissions_tip) : msg;
        new CommonDialog(this, getString(R.string.tip), showMsg, R.string.cancel, R.string.sure, new BaseCommonDialog.IBaseDialogAction() {
            @Override
            public void onConfirm() {
                goToStartPermissions();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public boolean isDismiss() {
                return false;
            }
        }).showDialog();
    }

    private void goToStartPermissions() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI holding this app's own package name, which is what the app-details
        // settings screen takes.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 0);
    }

}
