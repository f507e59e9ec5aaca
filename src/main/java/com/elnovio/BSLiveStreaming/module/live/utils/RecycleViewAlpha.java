/*
 * A RecyclerView whose four fading edges can each be turned off from XML. The constructor reads
 * four boolean attributes that default to false. Each edge-strength override returns 0 for an edge
 * whose flag is true, so no fade is drawn there, and otherwise defers to RecyclerView. Fading
 * edges still have to be enabled on the view for any strength to matter.
 */
package com.elnovio.BSLiveStreaming.module.live.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.elnovio.BSLiveStreaming.base.R;

public class RecycleViewAlpha extends RecyclerView {

    /**
     * True suppresses the fade on that edge, even though the names say alpha.
     */
    private boolean alpha_left;
    private boolean alpha_right;
    private boolean alpha_top;
    private boolean alpha_bottom;

    public RecycleViewAlpha(@NonNull Context context) {
        super(context);
    }

    public RecycleViewAlpha(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes are read in this constructor, which the two-argument constructor delegates
     * to; the one-argument constructor keeps every edge at its default.
     */
    public RecycleViewAlpha(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // An attribute absent from the XML keeps its false default, which leaves that edge's fade
        // as RecyclerView draws it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecycleViewAlpha);
        alpha_left = typedArray.getBoolean(R.styleable.RecycleViewAlpha_alpha_left, false);
        alpha_right = typedArray.getBoolean(R.styleable.RecycleViewAlpha_alpha_right, false);
        alpha_top = typedArray.getBoolean(R.styleable.RecycleViewAlpha_alpha_top, false);
        alpha_bottom = typedArray.getBoolean(R.styleable.RecycleViewAlpha_alpha_bottom, false);
        // Returns the TypedArray to the framework for reuse, so it must not be read after this
        // line.
        typedArray.recycle();
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        // A strength of 0 means no visible fade, so a true flag hides the top fade.
        return alpha_top ? 0 : super.getTopFadingEdgeStrength();
    }

    /**
     * 设置底部阴影范围
     */
    @Override
    protected float getBottomFadingEdgeStrength() {
        return alpha_bottom ? 0 : super.getBottomFadingEdgeStrength();
    }

    /**
     * 设置左侧阴影范围
     */
    @Override
    protected float getLeftFadingEdgeStrength() {
        return alpha_left ? 0 : super.getLeftFadingEdgeStrength();
    }

    /**
     * 设置右侧阴影范围
     */
    @Override
    protected float getRightFadingEdgeStrength() {
        return alpha_right ? 0 : super.getRightFadingEdgeStrength();
    }
}
