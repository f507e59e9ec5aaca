package com.elnovio.BSLiveStreaming.base.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Holder for BaseRecycleViewAdapter: binds its ButterKnife fields on creation and fills itself in
 * bindHolder.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindHolder(Context context, T data, int position);
}
