/*
 * Shows and hides a LinearLayout either at once or by animating its layout-params height over 200
 * ms. Visibility is the only state: isExpanded reads it, and toggle chooses expand or collapse
 * from it. expand and collapse first cancel any running animation. Each path that runs to its end
 * hands the height back to wrap_content.
 */
package com.elnovio.BSLiveStreaming.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A LinearLayout that folds away (GONE) and opens again, optionally sliding its height. Its
 * starting state is the visibility given in the layout.
 */
public class ExpandableLinearLayout extends LinearLayout {

    private static final long DURATION = 200;

    /**
     * The running height animation, or null. Each animated call replaces it, and cancelAnimation
     * drops it.
     */
    private ValueAnimator animator;

    public ExpandableLinearLayout(Context context) {
        super(context);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isExpanded() {
        return getVisibility() == View.VISIBLE;
    }

    public void expand(boolean animate) {
        cancelAnimation();
        setVisibility(View.VISIBLE);
        if (!animate) {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            return;
        }
        // Measures the natural height with the parent's width as a ceiling and no height limit,
        // because a GONE or zero-high view has no laid-out height to read.
        int widthSpec = MeasureSpec.makeMeasureSpec(((View) getParent()).getWidth(), MeasureSpec.AT_MOST);
        measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Example: content that measures 300 px grows from 0 to 300 px over 200 ms, then returns
        // to wrap_content.
        animateHeight(0, getMeasuredHeight(), true);
    }

    public void collapse(boolean animate) {
        cancelAnimation();
        // A layout that is already hidden has nothing to animate, so it only goes GONE.
        if (!animate || getVisibility() != View.VISIBLE) {
            setVisibility(View.GONE);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            return;
        }
        // Starts from the current height, which after a cancelled expand is the height reached so
        // far.
        animateHeight(getHeight(), 0, false);
    }

    /**
     * Opens a folded layout or folds an open one, animated.
     */
    public void toggle() {
        if (isExpanded()) {
            collapse(true);
        } else {
            expand(true);
        }
    }

    private void animateHeight(int from, final int to, final boolean expanding) {
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                setHeight(value);
                // A fraction of 1 marks the last frame. A cancelled animation never reaches it, so
                // its cleanup is skipped and the next expand or collapse takes over.
                if (animation.getAnimatedFraction() >= 1f) {
                    // At the end the height goes back to wrap_content, so later content changes
                    // still resize the layout.
                    if (!expanding) {
                        setVisibility(View.GONE);
                    }
                    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Does nothing while the view has no layout params.
     */
    private void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
