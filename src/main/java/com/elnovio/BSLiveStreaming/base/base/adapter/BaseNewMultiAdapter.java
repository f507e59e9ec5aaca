/*
 * Multi-type variant: each row's view type comes from its MultiItemEntity, and holders for that
 * type are built by onCreateMultiViewHolder.
 */
package com.elnovio.BSLiveStreaming.base.base.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class BaseNewMultiAdapter extends BaseNewAdapter<MultiItemEntity> {


    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return onCreateMultiViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the end of the data fall back to the superclass type.
        if (getData() != null && getData().size() > position)
            return getData().get(position).getItemType();
        return super.getItemViewType(position);
    }

    public abstract BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType);
}
