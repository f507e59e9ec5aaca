/*
 * Binds FUBeautyFragment's panel field to the faceunity_control view in the given root, failing if
 * the view is missing or of another type, and nulls the field on unbind.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;
import com.faceunity.nama.ui.BeautyControlView;

public class FUBeautyFragment_ViewBinding implements Unbinder {
    private FUBeautyFragment target;

    @UiThread
    public FUBeautyFragment_ViewBinding(FUBeautyFragment target, View source) {
        this.target = target;

        target.mBeautyControlView = Utils.findRequiredViewAsType(source, R.id.faceunity_control, "field 'mBeautyControlView'", BeautyControlView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FUBeautyFragment target = this.target;
        // Unbinding is allowed only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBeautyControlView = null;
    }
}
