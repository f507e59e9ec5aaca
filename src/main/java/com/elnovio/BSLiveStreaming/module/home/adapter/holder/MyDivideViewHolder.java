/*
 * Holder for divider rows in the menu list; bindHolder ignores its MenuItem, so the row looks
 * exactly as its inflated layout does.
 */
package com.elnovio.BSLiveStreaming.module.home.adapter.holder;

import android.content.Context;
import android.view.View;

import com.elnovio.BSLiveStreaming.base.base.BaseViewHolder;
import com.elnovio.BSLiveStreaming.base.widget.menulist.entity.MenuItem;

public class MyDivideViewHolder extends BaseViewHolder<MenuItem> {


    public MyDivideViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context mContext, MenuItem data, int position) {

    }
}
