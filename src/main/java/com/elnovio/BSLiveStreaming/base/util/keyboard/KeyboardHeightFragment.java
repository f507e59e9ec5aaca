/*
 * A borderless, undimmed dialog fragment that inflates the input layout given in its arguments,
 * fills in default text and forces the soft keyboard up. It measures keyboard height by comparing
 * the visible frame's bottom at first layout with later layouts. The first time the keyboard
 * appears, it pads the layout's bottom by that height. It dismisses when the keyboard hides after
 * being shown, or when the root view is tapped. The listener receives onComplete with the root
 * view once it is created, and onDismiss when the fragment closes.
 */
package com.elnovio.BSLiveStreaming.base.util.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.elnovio.BSLiveStreaming.base.R;

public class KeyboardHeightFragment extends DialogFragment {

    /**
     * Must be set before the view is created, since onComplete fires only if it is non-null in
     * onViewCreated.
     */
    public Listener listener;


    private Context mContext;
    private View parent;

    private EditText editText;

    private int keyboardHeight;
    private int keyboardPortraitHeight;
    private int keyboardLandscapeHeight;

    /**
     * Becomes true once the padding is added. This blocks adding the padding twice and enables
     * dismissal when the keyboard later hides.
     */
    private boolean isShow;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * @param layoutId    布局文件中显示底部的View
     * @param editId      显示底部VIew中的EditText，将会在EditText上请求焦点
     * @param defaultText 默认的文本
     */
    public static KeyboardHeightFragment newInstance(@LayoutRes int layoutId, @IdRes int editId, String defaultText) {
        // Ids and text go into the arguments, which onCreateView reads, so instances must come
        // from here.
        KeyboardHeightFragment fragment = new KeyboardHeightFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("layoutId", layoutId);
        bundle.putInt("editId", editId);
        bundle.putString("defaultText", defaultText);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.keyboard_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        //去除阴影
        window.setDimAmount(0);
        //始终显示软键盘，并随键盘调整布局
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = R.style.keyboard_anim;
        window.setAttributes(attributes);
        int layoutId = getArguments().getInt("layoutId");
        int editId = getArguments().getInt("editId");
        String defaultText = getArguments().getString("defaultText");
        parent = inflater.inflate(layoutId, container);
        // editId must exist in the inflated layout, or setText and showKeyBoard fail on a null
        // EditText.
        editText = parent.findViewById(editId);
        if (!TextUtils.isEmpty(defaultText)) {
            editText.setText(defaultText);
            // Puts the caret after the default text.
            editText.setSelection(editText.getText().length());
        }
        return parent;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener != null){
            listener.onComplete(view);
        }

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getView() != null) {
                    // The first layout's visible bottom becomes the baseline. The keyboard is
                    // requested 50 ms later, so the baseline is taken without the keyboard.
                    if (mScreenHeight <= 0) {
                        Rect visibleFrame = new Rect();
                        getView().getWindowVisibleDisplayFrame(visibleFrame);
                        mScreenHeight = visibleFrame.bottom;
                    }
                    handleOnGlobalLayout();
                }
            }
        });

        // A tap on the root view itself, outside children that consume clicks, closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        showKeyBoard();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null)
            listener.onDismiss();
        super.onDismiss(dialog);
    }

    //首次布局时记录的可见区域底部位置
    int mScreenHeight = 0;

    /**
     * 处理布局变化
     */
    private void handleOnGlobalLayout() {
        Rect visibleFrame = new Rect();
        getView().getWindowVisibleDisplayFrame(visibleFrame);
        int orientation = getScreenOrientation();
        // Baseline minus current visible bottom: with 1920 and 1100, the height is 820, stored per
        // orientation.
        keyboardHeight = mScreenHeight - visibleFrame.bottom;
        if (keyboardHeight == 0) {
            notifyKeyboardHeightChanged(0, orientation);
            return;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            keyboardPortraitHeight = keyboardHeight;
            notifyKeyboardHeightChanged(keyboardPortraitHeight, orientation);
        } else {
            keyboardLandscapeHeight = keyboardHeight;
            notifyKeyboardHeightChanged(keyboardLandscapeHeight, orientation);
        }
    }

    private void notifyKeyboardHeightChanged(int height, int orientation) {
        // Only the first positive height adds padding; later size changes keep the original
        // padding. A zero or negative height dismisses once the keyboard has been shown.
        if (height > 0) {
            if (!isShow) {
                isShow = true;
                parent.setPadding(parent.getPaddingLeft(),
                        parent.getPaddingTop(),
                        parent.getPaddingRight(),
                        parent.getPaddingBottom() + keyboardHeight);
            }
            return;
        }
        if (isShow) {
            dismiss();
        }
    }

    public interface Listener {
        void onDismiss();
        void onComplete(View view);
    }

    private int getScreenOrientation() {
        // Uses mContext from onAttach, so this is valid only while attached.
        int orientation = mContext.getResources().getConfiguration().orientation;
        return orientation;
    }

    public EditText getEditText() {
        return editText;
    }

    public void showKeyBoard() {
        // The 50 ms delay posts to the current thread's looper before focusing the EditText and
        // requesting the soft keyboard.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    //强制获得焦点
                    editText.requestFocus();
                    imm.showSoftInput(editText, 0);
                }
            }
        }, 50);
    }

}
