/*
 * Builds a generic confirm dialog with a title, a message and one or two buttons. The long
 * constructors choose and inflate a layout, store the texts and an IBaseDialogAction, and centre
 * the window. onCreate later sets that layout as content, hides an empty title or message, and
 * styles one- or two-button mode depending on whether a cancel text was given. Button clicks
 * report to the action through agree and cancelDialog, and the dialog closes only if the action's
 * isDismiss returns true.
 */
package com.elnovio.BSLiveStreaming.base.widget.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elnovio.BSLiveStreaming.base.R;

public class BaseCommonDialog extends Dialog {

    /**
     * These are looked up in onCreate and are null before the dialog is created.
     */
    TextView tv_title, tv_cancel, tv_agree;
    public TextView tv_message;
    View tv_line;
    View rootView;
    /**
     * Only the two long constructors set these; the shorter ones leave them and rootView null, and
     * onCreate reads them.
     */
    String title, message, agree, cancel;
    IBaseDialogAction action;
    Context context;
    /**
     * This flag is passed only to setCanceledOnTouchOutside in onCreate and defaults to true.
     */
    private boolean cancelable = true;
    private int style;

    public BaseCommonDialog(@NonNull Context context) {
        super(context);
    }

    public BaseCommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseCommonDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The layout follows style: 0 uses dialog_base, 3 uses dialog_base3, 4 uses dialog_base4, and
     * any other value uses dialog_base2, so style 7 gets dialog_base2.
     */
    public BaseCommonDialog(Context context, boolean cancelable, String title, String message, String cancel, String agree, int style, IBaseDialogAction action) {
        super(context, R.style.BaseDialog);
        this.style = style;
        if (style != 0) {
            switch (style) {
                case 3:
                    rootView = LayoutInflater.from(context).inflate(R.layout.dialog_base3, null, false);
                    break;
                case 4:
                    rootView = LayoutInflater.from(context).inflate(R.layout.dialog_base4, null, false);
                    break;
                default:
                    rootView = LayoutInflater.from(context).inflate(R.layout.dialog_base2, null, false);
                    break;
            }
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_base, null, false);
        }
        this.title = title;
        this.message = message;
        this.agree = agree;
        this.cancel = cancel;
        this.action = action;
        this.context = context;
        // Inflating in the constructor means rootView exists before onCreate; only the window
        // gravity is changed here.
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        this.cancelable = cancelable;
    }

    public BaseCommonDialog(Context context, boolean cancelable, String title, String message, String cancel, String agree, IBaseDialogAction action) {
        super(context, R.style.BaseDialog);
        style = style;
        if (style != 0) {
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_base2, null, false);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_base, null, false);
        }
        this.title = title;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id below is looked up in rootView, so each layout variant must contain
        // tv_dialog_title, tv_dialog_message, tv_dialog_cancel and tv_dialog_agree; layout_line is
        // optional and is null-checked.
        setContentView(rootView);
        tv_title = findViewById(R.id.tv_dialog_title);
        tv_message = findViewById(R.id.tv_dialog_message);
        tv_cancel = findViewById(R.id.tv_dialog_cancel);
        tv_agree = findViewById(R.id.tv_dialog_agree);
        tv_line = findViewById(R.id.layout_line);
        // A null or empty title or message is hidden with GONE, so it takes up no space.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
            tv_message.setVisibility(View.VISIBLE);
        } else {
            tv_message.setVisibility(View.GONE);
        }
        // An empty agree text leaves tv_agree's text and listener as the layout defines them.
        if (!TextUtils.isEmpty(agree)) {
            tv_agree.setText(agree);
            tv_agree.setOnClickListener(view -> {
                agree();
                // When action is null or isDismiss returns false, the dialog stays open after the
                // click and the caller must dismiss it.
                if (action != null && action.isDismiss()) {
                    dismiss();
                }
            });
        }
        // With a cancel text, both buttons get the paired backgrounds and the divider is shown.
        // Without one, the cancel button and divider are hidden and the agree button gets the
        // single-button background.
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_dialog_cancel_p));
            tv_agree.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_dialog_agree_p));
            tv_cancel.setOnClickListener(view -> {
                cancelDialog();
                if (action != null && action.isDismiss()) {
                    dismiss();
                }
            });
            if (tv_line != null) {
                tv_line.setVisibility(View.VISIBLE);
            }
        } else {
            if (tv_line != null) {
                tv_line.setVisibility(View.GONE);
            }
            tv_cancel.setVisibility(View.GONE);
            tv_agree.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_dialog_agree_2p));
            tv_cancel.setOnClickListener(null);
        }
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * cancelDialog and agree are public and null-safe, so callers can fire the callbacks without a
     * click; neither of them dismisses the dialog.
     */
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
     * isDismiss is asked after each button callback to decide whether the dialog closes.
     */
    public interface IBaseDialogAction {
        void onConfirm();

        void onCancel();

        boolean isDismiss();
    }

}
