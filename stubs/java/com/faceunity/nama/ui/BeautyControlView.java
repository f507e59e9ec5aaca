/*
 * Stand-in for FaceUnity Nama (not served by any registry): the beauty control panel, an empty
 * FrameLayout that keeps the renderer it controls.
 */
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.nama.FURenderer;

public class BeautyControlView extends FrameLayout {

    private FURenderer listener;

    public BeautyControlView(Context context) {
        super(context);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BeautyControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFaceUnityControlListener(FURenderer listener) {
        this.listener = listener;
    }

    public FURenderer getOnFaceUnityControlListener() {
        return listener;
    }
}
