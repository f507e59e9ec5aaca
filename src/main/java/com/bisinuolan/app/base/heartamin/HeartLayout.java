package com.bisinuolan.app.base.heartamin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * Floating "like" hearts: each addHeart() puts one of the drawables at the bottom centre, lets it
 * rise to the top along a gentle sideways wave while it fades out, and removes it at the end.
 */
public class HeartLayout extends RelativeLayout {

    private final Random random = new Random();

    private int[] drawables = new int[0];

    private int duration = 3000;

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * How long one heart takes to rise and fade, in ms.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The images a heart is picked from, at random.
     */
    public void setDrawables(int... resIds) {
        this.drawables = resIds == null ? new int[0] : resIds;
    }

    public void addHeart() {
        if (drawables.length == 0) {
            return;
        }
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(drawables[random.nextInt(drawables.length)]);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(heart, params);

        // sideways amplitude and phase differ per heart, so they do not overlap
        final float amplitude = getWidth() / 4f * (0.5f + random.nextFloat());
        final float phase = random.nextFloat() * (float) Math.PI * 2;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            float rise = Math.max(getHeight() - heart.getHeight(), 0);
            heart.setTranslationY(-rise * fraction);
            heart.setTranslationX(amplitude * (float) Math.sin(phase + fraction * Math.PI * 2) - amplitude * (float) Math.sin(phase));
            heart.setAlpha(1f - fraction);
            float scale = Math.min(1f, 0.4f + fraction * 3f);
            heart.setScaleX(scale);
            heart.setScaleY(scale);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeHeart(heart);
            }
        });
        animator.start();
    }

    private void removeHeart(final View heart) {
        // removing a child from inside an animation callback is deferred to the next frame
        post(() -> removeView(heart));
    }
}
