/*
 * Load-more footer for SmoothRefreshLayout: a centered row with an 18 dp spinner and a 13 sp
 * status line. The layout drives it through the IRefreshView callbacks. onRefreshPrepare resets
 * the text to loading, onRefreshBegin shows the spinner, onRefreshComplete hides it and shows the
 * error text when the layout reports failure, and onReset hides it again. The finger and scroll
 * callbacks do nothing.
 */
package com.elnovio.BSLiveStreaming.base.widget.SmoothRefreshLayout.foot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.util.CommonUtils;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * Load-more footer, the counterpart of BsnlHead: a small spinner and a line of text while the
 * next page loads, the error text when it fails.
 */
public class BsnlFoot<T extends IIndicator> extends LinearLayout implements IRefreshView<T> {

    /**
     * Public, so other classes can change these views directly.
     */
    public ProgressBar iv_progress;
    public TextView tv_title;

    public BsnlFoot(Context context) {
        this(context, null);
    }

    public BsnlFoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = CommonUtils.dp2px(12);
        setPadding(0, padding, 0, padding);
        iv_progress = new ProgressBar(context);
        int size = CommonUtils.dp2px(18);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = CommonUtils.dp2px(8);
        addView(iv_progress, progressParams);
        tv_title = new TextView(context);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv_title.setTextColor(CommonUtils.getColor(R.color.color_text_sub));
        tv_title.setText(R.string.loading);
        addView(tv_title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // INVISIBLE rather than GONE keeps the spinner's space, so the text does not shift when
        // the spinner appears.
        iv_progress.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getType() {
        // Tells SmoothRefreshLayout to place this view as the footer, not the header.
        return TYPE_FOOTER;
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public int getCustomHeight() {
        // The laid-out height, which is 0 until the first layout pass.
        return getHeight();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onFingerUp(SmoothRefreshLayout frame, T indicator) {
    }

    @Override
    public void onReset(SmoothRefreshLayout frame) {
        iv_progress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRefreshPrepare(SmoothRefreshLayout frame) {
        iv_progress.setVisibility(View.INVISIBLE);
        tv_title.setText(R.string.loading);
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout frame, T indicator) {
        iv_progress.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.loading);
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout frame, boolean isSuccessful) {
        iv_progress.setVisibility(View.INVISIBLE);
        // The result is read from the layout itself. On success the text is left as it is.
        if (!frame.isRefreshSuccessful()) {
            tv_title.setText(R.string.load_error);
        }
    }

    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout frame, byte status, T indicator) {
    }

    @Override
    public void onPureScrollPositionChanged(SmoothRefreshLayout frame, byte status, T indicator) {
    }
}
