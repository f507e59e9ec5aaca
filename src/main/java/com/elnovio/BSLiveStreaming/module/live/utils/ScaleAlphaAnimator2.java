/*
 * A popup animator that runs ScaleAlphaAnimator's own setup and then sets the target view to 0.8
 * scale on both axes and 0.5 alpha, replacing any values the parent's init set on them.
 */
package com.elnovio.BSLiveStreaming.module.live.utils;

import android.view.View;

import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

public class ScaleAlphaAnimator2 extends ScaleAlphaAnimator {

    public ScaleAlphaAnimator2(final View targetView, PopupAnimation popupAnimation) {
        super(targetView, popupAnimation);
    }

    @Override
    public void initAnimator() {
        super.initAnimator();
        targetView.setScaleX(0.8f);
        targetView.setScaleY(0.8f);
        targetView.setAlpha(0.5f);
    }

}
