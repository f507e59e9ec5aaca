/*
 * Shows an app-update prompt with update and later buttons that can switch to a download progress
 * bar. The constructor inflates the version-update layout and stores the version text, message,
 * button texts and action. onCreate finds the views, fills in the version and message, and wires
 * the buttons to the action. The caller then uses changeDownload to swap the button row for the
 * progress panel and updateDownloadProgress to move the bar. Both do nothing before onCreate,
 * while the views are still null.
 */
package com.elnovio.BSLiveStreaming.base.widget.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnovio.BSLiveStreaming.base.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

public class BaseCommonUpdateDialog extends Dialog {

    ImageView iv_close;
    TextView tv_version_tips, tv_version, tv_update_tips;
    Button btn_update_now, btn_deal_later;
    NumberProgressBar progressBar;
    /**
     * These are public so callers can show or hide the button row and the progress panel directly.
     */
    public View layout_actioin, layout_pbar;
    View rootView;
    /**
     * The long constructor stores these; the three short ones leave them and rootView null.
     */
    String versionCode, message, agree, cancel;
    IBaseDialogAction action;
    Context context;
    private boolean cancelable = true;

    public BaseCommonUpdateDialog(@NonNull Context context) {
        super(context);
    }

    public BaseCommonUpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseCommonUpdateDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BaseCommonUpdateDialog(Context context, boolean cancelable, String versionCode, String message, String cancel, String agree, IBaseDialogAction action) {
        super(context, R.style.BaseDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_version_update, null, false);
        this.versionCode = versionCode;
        this.message = message;
        this.agree = agree;
        this.cancel = cancel;
        this.action = action;
        this.context = context;
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        this.cancelable = cancelable;
    }

    /**
     * The listeners read the action field at click time, so an action set after show still
     * receives the callbacks.
     */
    public void setAction(IBaseDialogAction action) {
        this.action = action;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
        iv_close = findViewById(R.id.iv_close);
        tv_version_tips = findViewById(R.id.tv_version_tips);
        tv_version = findViewById(R.id.tv_version);
        tv_update_tips = findViewById(R.id.tv_update_tips);
        btn_update_now = findViewById(R.id.btn_update_now);
        btn_deal_later = findViewById(R.id.btn_deal_later);
        progressBar = findViewById(R.id.pb_update);
        layout_actioin = findViewById(R.id.layout_update_action);
        layout_pbar = findViewById(R.id.layout_update_progress);
        // An empty version or message keeps the text the layout defines.
        if (!TextUtils.isEmpty(versionCode)) {
            tv_version.setText(versionCode);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_update_tips.setText(message);
        }
        // Clicking update calls onConfirm and dismisses only when isDismiss is true. Otherwise the
        // dialog stays open, for example to show download progress after changeDownload(true).
        if (!TextUtils.isEmpty(agree)) {
            btn_update_now.setOnClickListener(view -> {
                agree();
                if (action != null && action.isDismiss()) {
                    dismiss();
                }
            });
        }
        if (!TextUtils.isEmpty(cancel)) {
            btn_deal_later.setVisibility(View.VISIBLE);
            btn_deal_later.setOnClickListener(view -> {
                cancelDialog();
                if (action != null && !action.isDismiss()) {
                    dismiss();
                }
            });
        } else {
            // Without a cancel text the later button's listener is cleared, but its visibility
            // stays as the layout sets it.
            btn_deal_later.setOnClickListener(null);
        }
        // Here cancelable governs only touches outside the window.
        setCanceledOnTouchOutside(cancelable);
    }

    public void cancelDialog() {
        if (action != null) {
            action.onCancel();
        }
    }

    public void agree() {
        if (action != null) {
            action.onConfirm();
        }
    }

    /**
     * 是否开始下载
     *
     * @param isDown
     */
    public void changeDownload(boolean isDown) {
        // true hides the button row and shows the progress panel, and false reverses that. Each
        // view is null-checked because it is found only in onCreate.
        if (layout_actioin != null) {
            layout_actioin.setVisibility(isDown ? View.GONE : View.VISIBLE);
        }
        if (layout_pbar != null) {
            layout_pbar.setVisibility(isDown ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * 更新下载进度
     *
     * @param progress
     */
    public void updateDownloadProgress(int progress) {
        if (progressBar != null) {
            // The value goes to the NumberProgressBar unchanged; before onCreate the call does
            // nothing.
            progressBar.setProgress(progress);
        }
    }


    /**
     * This interface has the same three methods as the one in BaseCommonDialog but is a separate
     * type, so an implementation serves both dialogs only if it implements each interface.
     */
    public interface IBaseDialogAction {
        void onConfirm();

        void onCancel();

        boolean isDismiss();
    }

}
