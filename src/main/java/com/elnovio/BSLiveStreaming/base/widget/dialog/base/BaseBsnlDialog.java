/*
 * Base class for ButterKnife dialogs. onCreate inflates the subclass's getLayoutId layout, makes
 * it the content view, binds the subclass's annotated fields to it, and then centres the window at
 * full screen width. A subclass's onCreate must call super first, because its bound fields are set
 * only there.
 */
package com.elnovio.BSLiveStreaming.base.widget.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.bisinuolan.app.frame.utils.DisplayUtils;

public abstract class BaseBsnlDialog extends Dialog {

    protected View rootView;

    public BaseBsnlDialog(@NonNull Context context) {
        super(context);
    }

    public BaseBsnlDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseBsnlDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(rootView);
        // Binding against rootView resolves the annotated ids inside this inflated layout.
        ButterKnife.bind(this, rootView);
        setDialogAttr();
    }

    private void setDialogAttr() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is the screen width reported by DisplayUtils, so the dialog spans the screen
        // horizontally.
        params.width = DisplayUtils.getScreenWidth(getContext());
        window.setAttributes(params);
    }

    public abstract int getLayoutId();

}
