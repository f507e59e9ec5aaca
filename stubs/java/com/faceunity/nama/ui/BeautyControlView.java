/*
 * Stand-in for FaceUnity Nama (not served by any registry): the beauty control panel, a plain
 * panel with a line saying that it stands in for the SDK's controls; it keeps the renderer it
 * controls and changes no parameter.
 */
package com.faceunity.nama.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.faceunity.nama.FURenderer;

public class BeautyControlView extends FrameLayout {

    private FURenderer listener;

    public BeautyControlView(Context context) {
        this(context, null);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFF3A3A3A);
        TextView label = new TextView(context);
        label.setText("美颜面板（FaceUnity 替身）：没有美颜调节，画面不做处理");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        int pad = (int) (32 * getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, pad);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnFaceUnityControlListener(FURenderer listener) {
        this.listener = listener;
    }

    public FURenderer getOnFaceUnityControlListener() {
        return listener;
    }
}
