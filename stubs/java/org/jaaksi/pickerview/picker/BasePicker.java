/*
 * Stand-in for PickerView by jaaksi (not served by any registry): shows its wheels in a Dialog
 * with cancel and confirm; confirm calls onConfirm().
 */
package org.jaaksi.pickerview.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.widget.PickerView;

public abstract class BasePicker {

    /** Lets the caller adjust each wheel and its layout params when the picker is created. */
    public interface Interceptor {
        void intercept(PickerView pickerView, LinearLayout.LayoutParams params);
    }

    protected final Context mContext;
    protected final LinearLayout mPickerContainer;
    protected Interceptor mInterceptor;

    public BasePicker(Context context) {
        mContext = context;
        mPickerContainer = new LinearLayout(context);
        mPickerContainer.setGravity(Gravity.CENTER);
    }

    /** Adds a wheel tagged with type, after the interceptor has seen it. */
    protected PickerView createPickerView(int type) {
        PickerView pickerView = new PickerView(mContext);
        pickerView.setTag(type);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        if (mInterceptor != null) {
            mInterceptor.intercept(pickerView, params);
        }
        mPickerContainer.addView(pickerView, params);
        return pickerView;
    }

    public void show() {
        new AlertDialog.Builder(mContext)
                .setView(mPickerContainer)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mPickerContainer.getParent() instanceof android.view.ViewGroup) {
                            ((android.view.ViewGroup) mPickerContainer.getParent()).removeView(mPickerContainer);
                        }
                    }
                })
                .show();
    }

    /** Reports the current selection to the listener. */
    public abstract void onConfirm();
}
