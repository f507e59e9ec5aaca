/*
 * Refresh layout that installs its own header, footer, pull ratios and over-scroll durations at
 * construction. After the first global layout it looks up a child RecyclerView with id
 * recyclerview and makes it the scroll target. If a child floatAction button is also present, it
 * wires the button to scroll the list to the top and to fade in or out as the scroll direction
 * changes. The layout listener removes itself after one pass, and `isRemove` stops the wiring from
 * repeating. `distance` and `visible` are shared across scroll callbacks to track the button
 * state. `finisLoad` ends a refresh and keeps the result shown for `DELAY_TO_COMPLETE` ms.
 */
package com.elnovio.BSLiveStreaming.base.widget.SmoothRefreshLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.util.CommonUtils;
import com.elnovio.BSLiveStreaming.base.widget.SmoothRefreshLayout.foot.BsnlFoot;
import com.elnovio.BSLiveStreaming.base.widget.SmoothRefreshLayout.head.BsnlHead;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * 刷新控件
 */
public class BsnlRefreshLayout extends SmoothRefreshLayout {

    /**
     * 刷新成功后状态保留的时长，单位ms
     */
    public int DELAY_TO_COMPLETE = 800;

    /**
     * Replaced by setHeadView; the colour setters act on whichever header is stored here.
     */
    BsnlHead head;
    BsnlFoot foot;
    /**
     * Sum of dy scrolled against the button's current state; reset to 0 at each show or hide.
     */
    private int distance;
    /**
     * Read at layout time and again on each scroll callback, so setting it to true later detaches
     * the scroll listener on the next scroll event.
     */
    private boolean disableFloatButton = false;
    ImageView actionButton = null;
    private boolean isRemove = false;

    public BsnlRefreshLayout(Context context) {
        super(context);
        initBase(context);
    }

    public BsnlRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBase(context);
    }

    public BsnlRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBase(context);
    }

    private void initBase(Context context) {
        initDefault(context);
    }

    //设置头部
    public void setHeadView(BsnlHead bsnlHead) {
        head = bsnlHead;
        // Keeps the field in step with the installed header so the colour setters reach the new
        // one.
        setHeaderView(bsnlHead);
    }

    public void setDisableFloatButton(boolean disableFloatButton) {
        this.disableFloatButton = disableFloatButton;
    }

    /**
     * The button is assumed to start out shown.
     */
    private boolean visible = true;

    private void initDefault(Context context) {
        head = new BsnlHead(context);
        foot = new BsnlFoot(context);

        setHeaderView(head);
        setFooterView(foot);
        setEnableKeepRefreshView(false);
        setDisableLoadMore(false);
        setRatioToKeepHeader(0.18f);
        setMaxMoveRatioOfHeader(0.6f);
        setMaxMoveRatioOfFooter(2.0f);
        setRatioToRefresh(0.16f);
        setRatioOfFooterToRefresh(0.8f);
        // Min and max over-scroll durations are both 100, so every over-scroll bounce takes the
        // same time.
        setMaxOverScrollDuration(100);
        setMinOverScrollDuration(100);

        // Runs after layout, when child views inflated from XML exist, so findViewById can find
        // the list and the button inside this layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    actionButton = findViewById(R.id.floatAction);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RecyclerView recyclerView = findViewById(R.id.recyclerview);
                if (recyclerView != null) {
                    setScrollTargetView(recyclerView);
                }
                if (!disableFloatButton) {
                    // Guards against wiring the click and scroll listeners a second time.
                    if (isRemove) {
                        return;
                    }
                    if (actionButton != null && recyclerView != null) {
                        actionButton.setOnClickListener(v -> {
                            recyclerView.smoothScrollToPosition(0);
                        });

                        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                if (disableFloatButton) {
                                    recyclerView.removeOnScrollListener(this);
                                    return;
                                }
                                // canScrollVertically(-1) is false once the list is at its top, so
                                // any scroll-state change at the top hides the button.
                                if (!recyclerView.canScrollVertically(-1)) {
                                    hideFABAnimation(actionButton);
                                }
                            }

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                if (disableFloatButton) {
                                    recyclerView.removeOnScrollListener(this);
                                    return;
                                }
                                // The check uses the distance collected before this callback's dy,
                                // so a toggle happens one callback after the sum passes the slop.
                                // Example: while the button is visible, scrolling down adds each
                                // positive dy until the sum exceeds the touch slop; the next
                                // callback then hides the button and resets the sum.
                                if (distance < -ViewConfiguration.getTouchSlop() && !visible) {
                                    showFABAnimation(actionButton);
                                    distance = 0;
                                    visible = true;
                                } else if (distance > ViewConfiguration.getTouchSlop() && visible) {
                                    hideFABAnimation(actionButton);
                                    distance = 0;
                                    visible = false;
                                }
                                // 累计朝当前显示状态相反方向的滚动距离
                                if (dy > 0 && visible || dy < 0 && !visible) {
                                    distance += dy;
                                }
                            }
                        });
                    }
                }
                // removeOnGlobalLayoutListener exists only from API 16; older releases use the
                // earlier method name.
                if (Build.VERSION.SDK_INT < 16) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                isRemove = true;
            }
        });

    }

    /**
     * 进开动画
     */
    public void showFABAnimation(final View view) {
        // Visibility becomes VISIBLE when the animation starts, so the fade-in and scale-up are
        // seen from alpha and scale 0.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f))
                .setDuration(400);
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });

        animator.start();
    }

    /**
     * 关闭动画
     */
    public void hideFABAnimation(final View view) {
        // Visibility becomes GONE only when the animation ends, so the fade-out plays before the
        // button stops taking space and touches.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0f),
                PropertyValuesHolder.ofFloat("scaleX", 0f),
                PropertyValuesHolder.ofFloat("scaleY", 0f))
                .setDuration(400);
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        });

        animator.start();
    }

    /**
     * temp is passed to the header as a raw colour resource id; bg is resolved to a colour first.
     */
    public void setTextColorAndBg(@ColorRes int temp, @ColorRes int bg) {
        if (head != null) {
            head.setTextColor(temp);
            head.setBackgroundColor(CommonUtils.getColor(bg));
        }
    }

    public void setHeadBackgroundColor(@ColorRes int color) {
        if (head != null) {
            head.setBackgroundColor(CommonUtils.getColor(color));
        }
    }

    public void setFootBackgroundColor(@ColorRes int color) {
        if (foot != null) {
            foot.setBackgroundColor(CommonUtils.getColor(color));
        }
    }

    /**
     * Ends the current refresh, keeping the success or failure state shown for DELAY_TO_COMPLETE
     * ms.
     */
    public void finisLoad(boolean isSuccess) {
        refreshComplete(isSuccess, DELAY_TO_COMPLETE);
    }
}
