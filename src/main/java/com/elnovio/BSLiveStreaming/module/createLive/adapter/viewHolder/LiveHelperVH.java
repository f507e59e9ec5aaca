/*
 * Row for one PersonInfo: it inflates the item layout, registers the action button for child
 * clicks, and on each bind shows the person's avatar as a circle image and their nickname.
 */
package com.elnovio.BSLiveStreaming.module.createLive.adapter.viewHolder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bisinuolan.app.frame.glide.GlideUtils;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;

public class LiveHelperVH extends BaseNewViewHolder<PersonInfo> {
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.btn_action)
    TextView btn_action;

    public LiveHelperVH(ViewGroup parent) {
        super(parent, com.elnovio.BSLiveStreaming.base.R.layout.item_live_helper);
    }

    @Override
    public void initView() {
        super.initView();
        // The action button is the only child view registered here for click callbacks; convert
        // never changes its text or state.
        addOnClickListener(com.elnovio.BSLiveStreaming.base.R.id.btn_action);
    }

    @Override
    protected void convert(PersonInfo item, int position) {
        // A null or empty headimgurl falls back to the app logo resource, so a recycled row never
        // keeps the previous person's avatar.
        if (TextUtils.isEmpty(item.headimgurl)) {
            GlideUtils.loadCircleImage(context, iv_pic, com.elnovio.BSLiveStreaming.base.R.mipmap.icon_app_logo, -1);
        } else {
            GlideUtils.loadCircleImage(context, iv_pic, item.headimgurl, -1);
        }
        tv_name.setText(item.nickname);

    }
}
