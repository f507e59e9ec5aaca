/*
 * Wraps a list row for the BaseQuickAdapter library's `BaseViewHolder` and binds its ButterKnife
 * fields, either by inflating a layout into the parent or by taking a ready view. Subclasses fill
 * the row in `convert` and may extend `initView`. `setAdapter` links the holder to a
 * `BaseNewAdapter` and then runs `initView`. The click and long-click registration methods read
 * that adapter, so `setAdapter` must come first. They route taps on a child view to the adapter's
 * "other" listener when one is set, and otherwise to its child listener. Both report the position
 * with header rows removed, as computed by `getCurPosition`.
 */
package com.elnovio.BSLiveStreaming.base.base.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 继承新adapter的ViewHolder
 */
public abstract class BaseNewViewHolder<T> extends BaseViewHolder {

    /**
     * Stays null unless `setAdapter` receives a `BaseNewAdapter`.
     */
    private BaseNewAdapter adapter;
    public Context context;

    public BaseNewViewHolder(ViewGroup parent, @LayoutRes int layout) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving it for RecyclerView to attach.
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        // Binding happens after `super` has stored `itemView`, because ButterKnife looks views up
        // inside it.
        ButterKnife.bind(this, itemView);
    }

    public BaseNewViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Any other adapter type is not stored, but `initView` still runs, so subclass setup happens
     * exactly when an adapter is linked.
     */
    public BaseViewHolder setAdapter(BaseDiscardAdapter adapter) {
        if (adapter instanceof BaseNewAdapter)
            this.adapter = (BaseNewAdapter) adapter;
        initView();
        return this;
    }

    public BaseNewAdapter getAdapter() {
        return adapter;
    }

    protected abstract void convert(T t, int position);

    @CallSuper
    public void initView() {

    }


    /**
     * 解决rvId为view的View点击监听，addViewChild，addChildClickViewIds
     */
    @Override
    public BaseViewHolder addOnClickListener(@IdRes int... viewIds) {
        // Exceptions from the library's own registration are ignored, so the listener installed
        // below is set either way.
        try {
            super.addOnClickListener(viewIds);
        } catch (Exception e) {
        }
        // Only the first id gets the listener below, so at least one id must be passed; a missing
        // view ends the call early.
        View view = getView(viewIds[0]);
        if (view == null) {
            return this;
        }
        if (!view.isClickable()) {
            view.setClickable(true);
        }
        // When the adapter has an "other" click listener it takes precedence, and the child click
        // listener is not consulted for this view.
        if (adapter.mOnItemOtherClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.setOnItemOtherClick(view, getCurPosition());
                }
            });
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapter.getOnItemChildClickListener() != null) {
                        adapter.getOnItemChildClickListener().onItemChildClick(adapter, view, getCurPosition());
                    }
                }
            });
        }
        return this;
    }

    @Override
    public BaseViewHolder addOnLongClickListener(@IdRes int... viewIds) {
        try {
            super.addOnLongClickListener(viewIds);
        } catch (Exception e) {
        }
        View view = getView(viewIds[0]);
        if (view == null) {
            return this;
        }
        if (!view.isClickable()) {
            view.setClickable(true);
        }
        // Same precedence as for clicks, and the returned boolean decides whether the long press
        // is consumed.
        if (adapter.mOnItemOtherLongClickListener != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return adapter.setOnItemOtherLongClick(view, getCurPosition());
                }
            });
        } else {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returns false when no child long-click listener is set, so the press is left
                    // unconsumed.
                    return adapter.getOnItemChildLongClickListener() != null
                            && adapter.getOnItemChildLongClickListener().onItemChildLongClick(adapter, view, getCurPosition());
                }
            });
        }
        return this;
    }

    /*获取真实position*/
    public int getCurPosition() {
        // For example, layout position 3 with 2 header rows gives 1, and any position inside the
        // header range gives 0.
        if (getLayoutPosition() >= adapter.getHeaderLayoutCount()) {
            return getLayoutPosition() - adapter.getHeaderLayoutCount();
        } else {
            return 0;
        }
    }

    /**
     * viewHolder方法
     */
    public void onViewRecycled() {
    }

    public void onViewDetachedFromWindow() {
    }

    public void onViewAttachedToWindow() {
    }
}
