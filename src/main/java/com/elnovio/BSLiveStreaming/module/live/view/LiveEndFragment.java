/*
 * Shows the end-of-live screen from the anchor data held by the shared LiveDataUtils singleton: a
 * circle-cropped avatar, the same image uncropped as background, and the nickname. The ButterKnife
 * binding fills the view fields before initView reads them. Tapping the exit label hands control
 * to the host activity's back handling. No presenter is created.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.glide.GlideApp;
import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseLayzyFragment;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class LiveEndFragment extends BaseLayzyFragment {
    @BindView(R2.id.iv_bg)
    ImageView iv_bg;
    @BindView(R2.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.tv_exit)
    TextView tv_exit;
    LiveDataUtils liveDataUtils;

    @Override
    protected int getLayoutId() {
        return com.elnovio.BSLiveStreaming.base.R.layout.fragment_live_end;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, so the base class gets null here.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        liveDataUtils = LiveDataUtils.getInstance();
        // Only the anchor object is null-checked; when it is null the three views keep their
        // layout defaults.
        if (liveDataUtils.getBean().getLive_anchor_user_v_o() != null) {
            // skipMemoryCache(true) keeps Glide from reusing an in-memory copy of the image. The
            // default head icon shows while loading and again if the load fails.
            GlideApp.with(iv_avatar.getContext()).load(liveDataUtils.getBean().getLive_anchor_user_v_o().getHeadimgurl()).skipMemoryCache(true)
                    .placeholder(com.elnovio.BSLiveStreaming.base.R.mipmap.icon_default_head)
                    .error(com.elnovio.BSLiveStreaming.base.R.mipmap.icon_default_head)
                    .transform(new CircleCrop())
                    .into(iv_avatar);
            // Loads the same avatar URL into the background, but without CircleCrop so it is not
            // cropped.
            GlideApp.with(iv_bg.getContext()).load(liveDataUtils.getBean().getLive_anchor_user_v_o().getHeadimgurl()).skipMemoryCache(true)
                    .placeholder(com.elnovio.BSLiveStreaming.base.R.mipmap.icon_default_head)
                    .error(com.elnovio.BSLiveStreaming.base.R.mipmap.icon_default_head)
                    .into(iv_bg);
            tv_name.setText(liveDataUtils.getBean().getLive_anchor_user_v_o().getNickname());
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onLazyLoad() {

    }

    @OnClick(R2.id.tv_exit)
    public void onClickExit() {
        // Exit goes through the activity's back handling rather than closing this fragment
        // directly.
        getActivity().onBackPressed();
    }

}
