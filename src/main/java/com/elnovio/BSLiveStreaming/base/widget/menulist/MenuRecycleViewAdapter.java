/*
 * Adapter for the menu list: it picks a row layout and holder from each MenuItem's type and lets
 * the holder bind the item. View types 1, 9 and 111 inflate item_my_line, item_my_divide and
 * item_my_line_image. Under a GridLayoutManager, a span lookup decides how many spans each type
 * takes. CommonMenuList stores the switch listener here.
 */
package com.elnovio.BSLiveStreaming.base.widget.menulist;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.BaseRecycleViewAdapter;
import com.elnovio.BSLiveStreaming.base.base.BaseViewHolder;
import com.elnovio.BSLiveStreaming.base.widget.menulist.entity.MenuItem;
import com.elnovio.BSLiveStreaming.module.home.adapter.holder.MyDivideViewHolder;
import com.elnovio.BSLiveStreaming.module.home.adapter.holder.MyLineImageViewHolder;
import com.elnovio.BSLiveStreaming.module.home.adapter.holder.MyLineViewHolder;

/**
 * 菜单列表适配器
 */

public class MenuRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, MenuItem> {



    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only grid managers get a span lookup; other managers lay out rows without it.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // Type 2 takes one span and every other type takes four. With a span count of 4, a
            // type-1 row fills the width while four type-2 items share one row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (getItemViewType(position)) {
                        case 1:
                            return 4;
                        case 2:
                            return 1;
                    }
                    return 4;
                }
            });
        }
    }

    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_line, parent, false);
                return new MyLineViewHolder(itemView);
            case 9:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_divide, parent, false);
                return new MyDivideViewHolder(itemView);
            case 111:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_line_image, parent, false);
                return new MyLineImageViewHolder(itemView);
            // Any other type, including 2, gets a null holder.
            default:
                break;
        }
        return null;
    }

    public void setSwitchListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The null check is needed because onMyCreateViewHolder returns null for unknown types.
        // The holder gets the adapter's context and the item at the same position.
        if (holder != null) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }


    CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own type field, so the values handled above must match what
        // MenuItem.type holds.
        return lists.get(position).type;
    }
}
