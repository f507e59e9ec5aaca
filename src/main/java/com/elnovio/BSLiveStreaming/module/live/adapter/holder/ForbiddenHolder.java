/*
 * Shows one user in the mute list with avatar, nickname and a button whose label and colors follow
 * the user's mute flag. Clicks on that button and on tv_chat_cart are registered with the base
 * holder, to be handled outside this class.
 */
package com.elnovio.BSLiveStreaming.module.live.adapter.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bisinuolan.app.frame.glide.GlideUtils;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.live.bean.Forbidden;

public class ForbiddenHolder extends BaseNewViewHolder<Forbidden> {

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_relieve)
    TextView tv_relieve;

    public ForbiddenHolder(ViewGroup parent) {
        super(parent, com.elnovio.BSLiveStreaming.base.R.layout.item_forbidden);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(com.elnovio.BSLiveStreaming.base.R.id.tv_chat_cart);
        addOnClickListener(com.elnovio.BSLiveStreaming.base.R.id.tv_relieve);
    }

    @Override
    protected void convert(Forbidden model, int position) {
        tv_name.setText(model.getNickname());
        // The app logo mipmap is passed as the last argument along with the head image URL.
        GlideUtils.loadImage(iv_head.getContext(), iv_head, model.getHeadimgurl(), com.elnovio.BSLiveStreaming.base.R.mipmap.icon_app_logo);
        // Only a flag of exactly 1 shows 解除 on a transparent background. Any other value, 0
        // included, shows 禁言 in white on the live-star background. Both branches set text,
        // background and color, so a reused row never keeps the previous user's look.
        if(model.getIs_forbidden()==1){
            tv_relieve.setText("解除");
            tv_relieve.setBackgroundResource(com.elnovio.BSLiveStreaming.base.R.drawable.bg_round_transparent);
            tv_relieve.setTextColor(context.getResources().getColor(com.elnovio.BSLiveStreaming.base.R.color.color_text_normal));
        }else{
            tv_relieve.setText("禁言");
            tv_relieve.setBackgroundResource(com.elnovio.BSLiveStreaming.base.R.drawable.bg_round_live_star);
            tv_relieve.setTextColor(context.getResources().getColor(com.elnovio.BSLiveStreaming.base.R.color.white));
        }
    }

}
