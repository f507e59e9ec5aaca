/*
 * Draws the pull-down header for a SmoothRefreshLayout. Every constructor inflates the head layout
 * into this RelativeLayout, finds the progress bar, arrow and title inside it, and builds two
 * arrow rotations. The layout then drives those views through the IRefreshView callbacks. Prepare
 * shows the arrow and the pull hint, position changes flip the arrow as the pull crosses the
 * refresh offset, begin swaps the arrow for the spinner, complete shows the result text, and reset
 * brings the arrow back. The three views and both animations are shared state, so initView must
 * finish before any callback arrives.
 */
package com.elnovio.BSLiveStreaming.base.widget.SmoothRefreshLayout.head;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.util.CommonUtils;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * 使用通用的下拉刷新
 */
public class BsnlHead<T extends IIndicator> extends RelativeLayout implements IRefreshView<T> {

    /**
     * These are public so callers and subclasses can restyle the arrow, title and progress views
     * directly; initViewId fills them, and each stays null if the layout lacks the matching id.
     */
    public ImageView iv_arrow;
    public TextView tv_title;
    public ProgressBar iv_progress;
    private static final Interpolator sLinearInterpolator = new LinearInterpolator();
    /**
     * This title is shown while pulling when pull-to-refresh is enabled, and mPullDownRes is used
     * when it is not; both are set to the same string resource, so the two cases read alike.
     */
    @StringRes
    private int mPullDownToRefreshRes = R.string.pull_down_load;
    @StringRes
    private int mPullDownRes = R.string.pull_down_load;
    @StringRes
    private int mRefreshingRes = R.string.pull_down_refreshing;
    @StringRes
    private int mRefreshSuccessfulRes = R.string.pull_to_success;
    @StringRes
    private int mRefreshFailRes = R.string.pull_to_failed;
    @StringRes
    private int mReleaseToRefreshRes = R.string.pull_to_release;
    /**
     * Flip turns the arrow from 0 to -180 degrees and the reverse turns it back; initAnim creates
     * both once, and they are reused for every crossing of the refresh offset.
     */
    RotateAnimation mFlipAnimation, mReverseFlipAnimation;
    public View contentView;

    public BsnlHead(Context context) {
        super(context);
        initView(context);
    }

    public BsnlHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BsnlHead(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Runs from all three constructors. The layout is inflated with a null parent and then added
     * without params, so its root gets this RelativeLayout's default layout params. The views are
     * then looked up on the whole head.
     */
    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        addView(contentView);
        initViewId(this);
        initAnim();
    }

    /**
     * This is called from the constructor, so an overriding subclass runs before its own fields
     * are initialised. The returned layout must contain views with the ids progress, arrow and
     * title.
     */
    public int getLayoutId() {
        return R.layout.head_pull_refresh;
    }

    public void setBgColor(@ColorRes int color) {
        this.setBackgroundColor(CommonUtils.getColor(color));
    }

    /**
     * tv_title is null-checked here, unlike in the refresh callbacks, which assume all three views
     * were found.
     */
    public void setTextColor(@ColorRes int color) {
        if (tv_title != null)
            tv_title.setTextColor(CommonUtils.getColor(color));
    }

    private void initViewId(@NonNull View contentView) {
        iv_progress = contentView.findViewById(R.id.progress);
        iv_arrow = contentView.findViewById(R.id.arrow);
        tv_title = contentView.findViewById(R.id.title);
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public int getType() {
        return 0;
    }

    /**
     * Reports the laid-out height, which is 0 until the first layout pass.
     */
    @Override
    public int getCustomHeight() {
        return getHeight();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * Called before a pull starts; it hides the spinner and resets the title to the pull hint that
     * matches whether pull-to-refresh is enabled.
     */
    @Override
    public void onRefreshPrepare(SmoothRefreshLayout frame) {
        iv_progress.setVisibility(View.INVISIBLE);
        iv_arrow.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        if (frame.isEnabledPullToRefresh()) {
            tv_title.setText(mPullDownToRefreshRes);
        } else {
            tv_title.setText(mPullDownRes);
        }

    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout frame, T indicator) {
        // clearAnimation drops the rotation held by setFillAfter, which would otherwise keep the
        // arrow at its last angle.
        iv_arrow.clearAnimation();
        iv_arrow.setVisibility(View.INVISIBLE);
        iv_progress.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(mRefreshingRes);
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout frame, boolean isSuccessful) {
        iv_arrow.clearAnimation();
        iv_arrow.setVisibility(View.INVISIBLE);
        iv_progress.setVisibility(View.INVISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        if (frame.isRefreshSuccessful()) {
            tv_title.setText(mRefreshSuccessfulRes);
        } else {
            tv_title.setText(mRefreshFailRes);
        }
    }

    /**
     * Only the arrow and spinner are restored; the title keeps its visibility and text until the
     * next onRefreshPrepare resets them.
     */
    @Override
    public void onReset(SmoothRefreshLayout frame) {
        iv_arrow.clearAnimation();
        iv_arrow.setVisibility(View.VISIBLE);
        iv_progress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPureScrollPositionChanged(SmoothRefreshLayout frame, byte status, T indicator) {
        // Acts only on the first move away from the start position, when it hides the arrow,
        // spinner and title.
        if (indicator.hasJustLeftStartPosition()) {
            iv_arrow.clearAnimation();
            iv_arrow.setVisibility(View.INVISIBLE);
            iv_progress.setVisibility(View.INVISIBLE);
            tv_title.setVisibility(View.GONE);
            iv_progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout frame, byte status, T indicator) {
        final int mOffsetToRefresh = indicator.getOffsetToRefresh();
        final int currentPos = indicator.getCurrentPos();
        final int lastPos = indicator.getLastPos();
        // With an offset of 100, a move from last 110 to current 90 takes this branch and a move
        // from 90 to 110 takes the next one. A move that ends exactly on 100 takes neither branch
        // until a later move leaves it.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // Acts only when indicator.hasTouched() is true and the status is SR_STATUS_PREPARE;
            // other moves across the offset leave the header unchanged.
            if (indicator.hasTouched() && status == SmoothRefreshLayout.SR_STATUS_PREPARE) {
                tv_title.setVisibility(View.VISIBLE);
                if (frame.isEnabledPullToRefresh()) {
                    tv_title.setText(mPullDownToRefreshRes);
                } else {
                    tv_title.setText(mPullDownRes);
                }
                iv_arrow.setVisibility(View.VISIBLE);
                iv_arrow.clearAnimation();
                iv_arrow.startAnimation(mReverseFlipAnimation);

            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (indicator.hasTouched() && status == SmoothRefreshLayout.SR_STATUS_PREPARE) {
                tv_title.setVisibility(View.VISIBLE);
                // With pull-to-refresh enabled the title keeps its pull text when the threshold is
                // crossed; only the other mode switches to the release hint.
                if (frame.isEnabledPullToRefresh()) {
                    // NO-OP
                } else {
                    tv_title.setText(mReleaseToRefreshRes);
                }
                iv_arrow.setVisibility(View.VISIBLE);
                iv_arrow.clearAnimation();
                iv_arrow.startAnimation(mFlipAnimation);
            }
        }
    }

    @Override
    public void onFingerUp(SmoothRefreshLayout frame, T ptrIndicator) {

    }

    /**
     * Both are 200 ms linear rotations about the arrow's centre (pivot 0.5 of its own width and
     * height). setFillAfter keeps the final angle after each run, which is why the callbacks call
     * clearAnimation before changing the arrow.
     */
    public void initAnim() {
        mFlipAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        mFlipAnimation.setInterpolator(sLinearInterpolator);
        mFlipAnimation.setDuration(200);
        mFlipAnimation.setFillAfter(true);
        mReverseFlipAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        mReverseFlipAnimation.setInterpolator(sLinearInterpolator);
        mReverseFlipAnimation.setDuration(200);
        mReverseFlipAnimation.setFillAfter(true);
    }

    /**
     * Cancels both rotations when the header leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mFlipAnimation.cancel();
        mReverseFlipAnimation.cancel();
    }
}
