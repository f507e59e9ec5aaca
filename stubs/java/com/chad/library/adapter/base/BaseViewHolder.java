/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): a ViewHolder that
 * caches child views by id; the app's holders wire the child clicks and long clicks themselves.
 */
package com.chad.library.adapter.base;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder addOnClickListener(@IdRes int... viewIds) {
        return this;
    }

    public BaseViewHolder addOnLongClickListener(@IdRes int... viewIds) {
        return this;
    }
}
