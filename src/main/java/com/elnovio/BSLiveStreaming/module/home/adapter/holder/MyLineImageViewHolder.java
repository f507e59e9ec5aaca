/*
 * Binds a menu row with a title, an optional arrow and a round image. Glide loads the image source
 * held in the item's second field into iv_head, showing a default head picture until it arrives.
 * iv_icon is always left hidden.
 */
package com.elnovio.BSLiveStreaming.module.home.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseViewHolder;
import com.elnovio.BSLiveStreaming.base.widget.CircleImageView;
import com.elnovio.BSLiveStreaming.base.widget.menulist.entity.MenuItem;
import com.elnovio.BSLiveStreaming.base.widget.menulist.entity.TitleWithImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class MyLineImageViewHolder extends BaseViewHolder<MenuItem<TitleWithImage>> {
    String endbuff = ".png";
    @BindView(R2.id.tv_main)
    public TextView tv_main;
    @BindView(R2.id.iv_head)
    public CircleImageView iv_head;
    @BindView(R2.id.iv_icon)
    public ImageView iv_icon;
    @BindView(R2.id.iv_arrow)
    public ImageView iv_arrow;

    public MyLineImageViewHolder(View itemView) {

        super(itemView);
    }

    @Override
    public void bindHolder(Context mContext, MenuItem<TitleWithImage> data, int position) {
        if (iv_arrow != null) {
            // isArrow decides this per item; GONE rather than INVISIBLE lets the row's layout
            // reclaim the arrow's space.
            iv_arrow.setVisibility(data.t.isArrow ? View.VISIBLE : View.GONE);
        }
        if (tv_main != null) {
            tv_main.setText(data.t.title);
        }

        // Both images are hidden first so a recycled row does not show a stale picture. iv_head is
        // made visible again once the Glide request is set up, and any exception along the way
        // leaves it hidden and only logs the trace.
        try {
            iv_head.setVisibility(View.GONE);
            iv_icon.setVisibility(View.GONE);
            Glide.with(mContext).asBitmap().apply(new RequestOptions().placeholder(R.mipmap.icon_default_head)).load(data.t.second).into(iv_head);
            iv_head.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            iv_head.setVisibility(View.GONE);
        }

    }
}
