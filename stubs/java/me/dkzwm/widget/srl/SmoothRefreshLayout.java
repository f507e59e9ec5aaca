/*
 * Stand-in for SmoothRefreshLayout (not served by any registry): a ViewGroup that lays its one
 * content child out to fill it and keeps the header and footer views just outside its bounds.
 * It keeps the refresh listener and takes over a vertical drag where the content can't scroll
 * on (canScrollVertically): released, a drag down calls onRefreshing(), a drag up
 * onLoadingMore() unless load-more is disabled. The header and footer don't follow the drag and
 * most settings are ignored; refreshComplete() tells the header and resets it after the delay.
 */
package me.dkzwm.widget.srl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import me.dkzwm.widget.srl.extra.IRefreshView;

public class SmoothRefreshLayout extends ViewGroup {

    public static final byte SR_STATUS_PREPARE = 2;

    private IRefreshView headerView;
    private IRefreshView footerView;
    private boolean refreshSuccessful = true;
    private boolean disableLoadMore;
    private boolean enablePullToRefresh;
    private int durationToCloseHeader = 500;
    private OnRefreshListener listener;
    private float downY;
    /** 1 while a drag down is taken over, -1 for a drag up, else 0. */
    private int dragging;

    public SmoothRefreshLayout(Context context) {
        super(context);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnRefreshListener {
        void onRefreshing();

        void onLoadingMore();
    }

    public void setHeaderView(IRefreshView header) {
        headerView = replace(headerView, header);
    }

    public void setFooterView(IRefreshView footer) {
        footerView = replace(footerView, footer);
    }

    private IRefreshView replace(IRefreshView old, IRefreshView view) {
        if (old != null) {
            removeView(old.getView());
        }
        if (view != null) {
            addView(view.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    /** The first child that is neither the header nor the footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((headerView == null || child != headerView.getView())
                    && (footerView == null || child != footerView.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        View content = getContentView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child.getLayoutParams().height;
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), child == content
                    ? MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY)
                    : childHeight > 0 ? MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = getContentView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == content) {
                child.layout(left, top, left + w, top + h);
            } else if (headerView != null && child == headerView.getView()) {
                child.layout(left, top - h, left + w, top);
            } else {
                child.layout(left, bottom, left + w, bottom + h);
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Takes the gesture from the content once it moves past the touch slop the content can't scroll. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
            float dy = ev.getY() - downY;
            View content = getContentView();
            if (content != null && Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                if (dy > 0 && !content.canScrollVertically(-1)) {
                    dragging = 1;
                } else if (dy < 0 && !disableLoadMore && !content.canScrollVertically(1)) {
                    dragging = -1;
                }
            }
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        onInterceptTouchEvent(ev);
        int action = ev.getActionMasked();
        // Any drag past the touch slop triggers here on release because the ratio setters are
        // ignored, whereas the library triggers only when the header or footer was pulled past its
        // refresh ratio.
        if (action == MotionEvent.ACTION_UP && listener != null && dragging != 0) {
            if (dragging > 0) {
                listener.onRefreshing();
            } else {
                listener.onLoadingMore();
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = 0;
        }
        return true;
    }

    public void refreshComplete() {
        refreshComplete(true);
    }

    public void refreshComplete(boolean isSuccessful) {
        refreshComplete(isSuccessful, 0);
    }

    /** Tells the header the result now and resets it after delay ms. */
    public void refreshComplete(boolean isSuccessful, long delay) {
        refreshSuccessful = isSuccessful;
        if (headerView != null) {
            headerView.onRefreshComplete(this, isSuccessful);
        }
        // With the default delay of 0, the reset runs on the next main-loop pass;
        // durationToCloseHeader is never used here, while the library animates the header closed
        // over it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (headerView != null) {
                    headerView.onReset(SmoothRefreshLayout.this);
                }
                if (footerView != null) {
                    footerView.onReset(SmoothRefreshLayout.this);
                }
            }
        }, delay);
    }

    public boolean isRefreshSuccessful() {
        return refreshSuccessful;
    }

    public int getDurationToCloseHeader() {
        return durationToCloseHeader;
    }

    public void setEnableKeepRefreshView(boolean enable) {
    }

    public void setDisableLoadMore(boolean disable) {
        disableLoadMore = disable;
    }

    public boolean isDisabledLoadMore() {
        return disableLoadMore;
    }

    /**
     * Ignored, so a drag up still calls onLoadingMore() and only setDisableLoadMore stops it here;
     * in the library, no-more-data stops loading more.
     */
    public void setEnableNoMoreData(boolean enable) {
    }

    public void setEnableOverScroll(boolean enable) {
    }

    /**
     * Only stored, so a refresh still waits for release; in the library, this makes the refresh
     * start as soon as the header reaches its refresh height.
     */
    public void setEnablePullToRefresh(boolean enable) {
        enablePullToRefresh = enable;
    }

    public boolean isEnabledPullToRefresh() {
        return enablePullToRefresh;
    }

    public void setRatioToKeepHeader(float ratio) {
    }

    public void setMaxMoveRatioOfHeader(float ratio) {
    }

    public void setMaxMoveRatioOfFooter(float ratio) {
    }

    public void setRatioToRefresh(float ratio) {
    }

    public void setRatioOfFooterToRefresh(float ratio) {
    }

    public void setMaxOverScrollDuration(int duration) {
    }

    public void setMinOverScrollDuration(int duration) {
    }

    /**
     * Ignored: onInterceptTouchEvent always asks the content child whether it can scroll, while
     * the library asks this view once it is set.
     */
    public void setScrollTargetView(View view) {
    }
}
