/*
 * Stand-in for XPopup (not served by any registry): animates a popup's content view when shown.
 */
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PopupAnimator {

    public View targetView;

    public PopupAnimator(View target, PopupAnimation popupAnimation) {
        this.targetView = target;
    }

    /** Puts targetView in its start state. */
    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
