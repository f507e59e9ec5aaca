/*
 * Wraps a BaseCommonUpdateDialog that the constructors build from resource ids or strings; for
 * button labels, an id of zero or less gives an empty label. The built dialog is held in two
 * fields: dialog as a plain Dialog for show, dismiss and cancel control, and baseDialog for the
 * typed message view and callback. After construction both fields point to the same object. init
 * makes the dialog non-cancelable, setCancelable can undo that, and showDialog widens the window
 * after showing it.
 */
package com.elnovio.BSLiveStreaming.base.widget.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class CommonUpdateDialog {
    public Dialog dialog = null;
    public BaseCommonUpdateDialog.IBaseDialogAction action;

    /**
     * Forwards the callback through the dialog's setter, since the dialog took the earlier action
     * when it was created.
     */
    public void setAction(BaseCommonUpdateDialog.IBaseDialogAction action) {
        this.action = action;
        if(baseDialog!=null){
            baseDialog.setAction(this.action);
        }
    }
    public Context context;

    public int titleId;
    public int messageId;
    public int cancenId;
    public int confirmId;

    /**
     * Builds the dialog with a null action; setAction can attach one afterwards.
     */
    public CommonUpdateDialog(Context context, int titleId, int messageId, int cancenId, int confirmId) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = cancenId;
        this.confirmId = confirmId;
        dialog = init(context, titleId, messageId, cancenId, confirmId);
    }
    public CommonUpdateDialog(Context context, int titleId, int messageId, int cancenId, int confirmId,
                              BaseCommonUpdateDialog.IBaseDialogAction baseDialogAction) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = cancenId;
        this.confirmId = confirmId;
        this.action = baseDialogAction;
        dialog = init(context, titleId, messageId, cancenId, confirmId);
    }

    public CommonUpdateDialog(Context context, int titleId, int messageId, int confirmId,
                              BaseCommonUpdateDialog.IBaseDialogAction baseDialogAction) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = -1;
        this.confirmId = confirmId;
        this.action = baseDialogAction;

        dialog = init(context, titleId, messageId, cancenId, confirmId);
    }
    public CommonUpdateDialog(Context context, String title, String message, int cancenId, int confirmId,
                              BaseCommonUpdateDialog.IBaseDialogAction baseDialogAction) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = -1;
        this.confirmId = confirmId;
        this.action = baseDialogAction;

        dialog = init(context, title, message, cancenId, confirmId);
    }
    /**
     * Same object as dialog once a constructor has run; kept with its concrete type to reach
     * tv_update_tips and setAction.
     */
    public BaseCommonUpdateDialog baseDialog = null;

    /**
     * The action must already be stored, as the dialog is built with the field's current value;
     * e.g. cancenId -1 gives an empty cancel label.
     */
    public Dialog init(Context context, String title, String message, int cancenId, int confirmId) {
        baseDialog = new BaseCommonUpdateDialog(context, false, title, message,
                cancenId > 0 ? context.getString(cancenId) : "",
                confirmId > 0 ? context.getString(confirmId) : "",
               action);
        baseDialog.setCancelable(false);
        return baseDialog;
    }

    public void setCancelable(boolean canCancle) {
        if (dialog != null) {
            dialog.setCancelable(canCancle);
        }
    }
    public void updataMessge(String message) {
        if (baseDialog != null &&baseDialog.tv_update_tips!=null) {
            baseDialog.tv_update_tips.setText(message);
        }
    }

    public Dialog init(Context context, int titleId, int messageId, int cancenId, int confirmId) {
        return init(context, context.getString(titleId), context.getString(messageId), cancenId, confirmId);
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
            Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            WindowManager.LayoutParams lp =dialog.getWindow().getAttributes();
            // Display width minus 168 pixels, e.g. 1080 gives 912; the other attributes are kept.
            lp.width =  (display.getWidth()-168); //设置宽度
            dialog.getWindow().setAttributes(lp);
        }
    }
    public boolean isShow() {
        if (dialog != null) {
            return  dialog.isShowing();
        }
        return false;
    }
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Reads mShowing from the direct superclass of the dialog's class; a missing field or a null
     * dialog is caught and printed.
     */
    public void keepDialog(boolean keep) {
        try {
            Field field = dialog.getClass().getSuperclass().getDeclaredField(
                    "mShowing" );
            field.setAccessible( true );
            //   通过反射设置mShowing变量，控制对话框是否被视为显示中
            field.set(dialog, keep);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
