/*
 * Binds a plain text menu row from a TitleItem: a main title, a second text, and an arrow whose
 * visibility follows the item's isShowArrow flag.
 */
package com.elnovio.BSLiveStreaming.module.home.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseViewHolder;
import com.elnovio.BSLiveStreaming.base.widget.menulist.entity.MenuItem;
import com.elnovio.BSLiveStreaming.base.widget.menulist.entity.TitleItem;

//TitleItem
public class MyLineViewHolder extends BaseViewHolder<MenuItem<TitleItem>> {
    @BindView(R2.id.tv_main)
    public TextView tv_main;
    @BindView(R2.id.tv_second)
    public TextView tv_second;
    @BindView(R2.id.iv_arrow)
    ImageView iv_arrow;

    public MyLineViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context mContext, MenuItem<TitleItem> data, int position) {
        if (tv_main != null) {
            tv_main.setText(data.t.title);
        }
        if (tv_second != null) {
            tv_second.setText(data.t.second);
        }
        // Both branches set visibility explicitly because a recycled row keeps whatever state the
        // previous item left, so dropping the visible case would lose arrows.
        if (!data.t.isShowArrow)
            iv_arrow.setVisibility(View.GONE);
        else
            iv_arrow.setVisibility(View.VISIBLE);
    }
}
