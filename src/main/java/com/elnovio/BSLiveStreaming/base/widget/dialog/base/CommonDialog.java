/*
 * Wraps a BaseCommonDialog that each constructor builds from either literal strings or string
 * resource ids, and exposes show, dismiss, message and background calls that skip the work when no
 * dialog exists. Every constructor stores its fields first and calls init last, because init reads
 * the style and action fields and hands them to the new dialog. Button labels come either from
 * resource ids, where an id of zero or less gives an empty label, or from strings passed as they
 * are.
 */
package com.elnovio.BSLiveStreaming.base.widget.dialog.base;

import android.content.Context;
import android.content.DialogInterface;

import java.lang.reflect.Field;

public class CommonDialog {
    /**
     * Dialog built by init; the wrapper methods check it for null before using it.
     */
    BaseCommonDialog baseDialog = null;
    public BaseCommonDialog.IBaseDialogAction action;

    /**
     * Also assigns the callback to the built dialog, which took its own reference at construction
     * and would not see a change to this field alone.
     */
    public void setAction(BaseCommonDialog.IBaseDialogAction action) {
        this.action = action;
        if (baseDialog != null) {
            baseDialog.action = action;
        }
    }
    public Context context;

    public int titleId;
    public int messageId;
    public int cancenId;
    public int confirmId;
    /**
     * Stays 0 unless a backStyle constructor sets it before init runs.
     */
    private int style;

    public CommonDialog(Context context, String title, String message, int confirmId) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        // -1 leaves the cancel label empty, because init only resolves ids above zero.
        this.cancenId = -1;
        this.confirmId = confirmId;
        // With no caller callback, this one is used: confirm and cancel do nothing and isDismiss
        // returns true.
        this.action= new BaseCommonDialog.IBaseDialogAction() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public boolean isDismiss() {
                return true;
            }
        };
        baseDialog = init(context, title, message, cancenId, confirmId);
    }
    public CommonDialog(Context context, String title, String message, int cancenId, int confirmId,
                        BaseCommonDialog.IBaseDialogAction baseDialogAction) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = cancenId;
        this.confirmId = confirmId;
        this.action = baseDialogAction;
        baseDialog = init(context, title, message, cancenId, confirmId);
    }
    public CommonDialog(Context context, String title, String message, int cancenId, int confirmId,
                        int backStyle, BaseCommonDialog.IBaseDialogAction baseDialogAction) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = cancenId;
        this.confirmId = confirmId;
        this.action = baseDialogAction;
        this.style = backStyle;
        baseDialog = init(context, title, message, cancenId, confirmId);
    }

    public CommonDialog(Context context, int titleId, int messageId, int confirmId,
                        BaseCommonDialog.IBaseDialogAction baseDialogAction) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = -1;
        this.confirmId = confirmId;
        this.action = baseDialogAction;

        baseDialog = init(context, titleId, messageId, cancenId, confirmId);
    }

    /**
     * The dialog is built with a null action here; setAction can attach one later and forwards it
     * to the dialog.
     */
    public CommonDialog(Context context, int titleId, int messageId, int cancenId, int confirmId) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = cancenId;
        this.confirmId = confirmId;
        baseDialog = init(context, titleId, messageId, cancenId, confirmId);
    }

    public CommonDialog(Context context, int titleId, int messageId, int cancenId, int confirmId,
                        BaseCommonDialog.IBaseDialogAction baseDialogAction) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = cancenId;
        this.confirmId = confirmId;
        this.action = baseDialogAction;
        baseDialog = init(context, titleId, messageId, cancenId, confirmId);
    }
    public CommonDialog(Context context, int titleId, int messageId, int cancenId, int confirmId,
                        int backStyle, BaseCommonDialog.IBaseDialogAction baseDialogAction) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = cancenId;
        this.confirmId = confirmId;
        this.action = baseDialogAction;
        this.style = backStyle;
        baseDialog = init(context, titleId, messageId, cancenId, confirmId);
    }

    /**
     * Labels are passed as ready strings; context and the id fields stay unset and style is 0.
     */
    public CommonDialog(Context context, String title, String message, String cancelStr, String confirmStr,
                        BaseCommonDialog.IBaseDialogAction baseDialogAction) {
        this.action = baseDialogAction;
        baseDialog = init(context, title, message, cancelStr, confirmStr);
    }

    /**
     * Turns label ids into text, e.g. cancenId -1 with a valid confirmId gives an empty cancel
     * label and the confirm text. It then builds the dialog with the current style and action and
     * sets a dismiss listener that does nothing.
     */
    public BaseCommonDialog init(Context context, String title, String message, int cancenId, int confirmId) {
        baseDialog = new BaseCommonDialog(context, false, title, message,
                cancenId > 0 ? context.getString(cancenId) : "",
                confirmId > 0 ? context.getString(confirmId) : "", style,action);
        baseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        return baseDialog;
    }

    /**
     * Like the id-based init but takes the labels directly and sets no dismiss listener.
     */
    public BaseCommonDialog init(Context context, String title, String message, String cancelStr, String confirmStr) {
        baseDialog = new BaseCommonDialog(context, false, title, message, cancelStr, confirmStr,style,action);
        return baseDialog;
    }

    public void setCancelable(boolean canCancle) {
        if (baseDialog != null) {
            baseDialog.setCancelable(canCancle);
        }
    }
    /**
     * Ignored when the dialog or its message view is missing.
     */
    public void updataMessge(String message) {
        if (baseDialog != null &&baseDialog.tv_message!=null) {
            baseDialog.tv_message.setText(message);
        }
    }

    /**
     * Title and message ids are resolved with no check for zero, unlike the button ids.
     */
    public BaseCommonDialog init(Context context, int titleId, int messageId, int cancenId, int confirmId) {
        return init(context, context.getString(titleId), context.getString(messageId), cancenId, confirmId);
    }

    public void showDialog() {
        if (baseDialog != null) {
            baseDialog.show();
        }
    }
    public boolean isShow() {
        if (baseDialog != null) {
          return  baseDialog.isShowing();
        }
        return false;
    }
    public void dismissDialog() {
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
    }

    public BaseCommonDialog getDialog() {
        return baseDialog;
    }

    /**
     * Looks the field up on the direct superclass of the dialog's runtime class; a missing field,
     * an access error or a null dialog is caught and only printed.
     */
    public void keepDialog(boolean keep) {
        try {
            Field field = baseDialog.getClass().getSuperclass().getDeclaredField(
                    "mShowing" );
            field.setAccessible( true );
            //   通过反射设置mShowing变量，控制对话框是否被视为显示中
            field.set(baseDialog, keep);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Resource ids of zero or less are ignored, as is a dialog without an agree view.
     */
    public void setAgreeBg(int res) {
        if (res <= 0) return;
        if (baseDialog != null && baseDialog.tv_agree != null) {
            baseDialog.tv_agree.setBackgroundResource(res);
        }
    }
}
