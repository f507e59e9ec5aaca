/*
 * Hosts a LiveGoodsFragment that lists the goods passed to start, with an add action in the title
 * bar. start sends the list as a Serializable extra, and initData reads it back and places the
 * fragment in R.id.container. The add action passes the fragment adapter's current data to
 * AddGoodsActivity.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.view.goods.LiveGoodsFragment;

import java.io.Serializable;
import java.util.List;

public class LiveGoodsActivity extends BaseMVPActivity {

    private List<LiveGoods> liveGoods;
    private LiveGoodsFragment fragment;

    public static void start(Context context, List<LiveGoods> liveGoods) {
        Intent intent = new Intent(context, LiveGoodsActivity.class);
        // The cast needs the runtime list to be Serializable, such as an ArrayList, or it throws
        // ClassCastException here.
        intent.putExtra("list", (Serializable) liveGoods);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.live_goods);
        setRightText(R.string.add_live_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the adapter's data rather than liveGoods, so it reflects what the fragment
                // currently shows; this relies on initData having assigned fragment before the
                // click.
                AddGoodsActivity.start(context, fragment.adapter.getData());
            }
        });
    }

    @Override
    protected void initData() {
        liveGoods = (List<LiveGoods>) getIntent().getSerializableExtra("list");
        fragment = LiveGoodsFragment.getInstance(LiveGoodsFragment.SOURCE_ACTIVITY, LiveGoodsFragment.TYPE_LIST, liveGoods);
        // replace removes any fragment already in the container, and commitAllowingStateLoss lets
        // the commit go through even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_goods;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
