/*
 * Screen for choosing goods to add to a live stream. It reads the list of goods already chosen
 * from the launching Intent and passes that same list to four tab pages: three LiveGoodsFragment
 * pages that differ only in type, and one LiveBHSFragment page. A MyViewPagerAdapter pairs each
 * page with a tab title by position. SmartTabLayout is attached to the ViewPager so the tabs and
 * swipes stay in sync.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.widget.MyViewPagerAdapter;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.view.goods.LiveBHSFragment;
import com.elnovio.BSLiveStreaming.module.live.view.goods.LiveGoodsFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddGoodsActivity extends BaseMVPActivity{

    @BindView(R2.id.tab_title)
    SmartTabLayout mTabLayout;

    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    /**
     * Titles match pages by index, so adding or reordering a tab means changing both this array
     * and the order of the fragments.add calls in initView.
     */
    public String[] TAB_TITLES = {"我的收藏", "购物车", "38元礼包", "碧划算"};


    private ArrayList<Fragment> fragments = new ArrayList<>();


    /**
     * The cast needs the list to be Serializable at runtime, such as an ArrayList, or it throws
     * ClassCastException here. The list goes under the "list" key that initView reads back.
     */
    public static void start(Context context, List<LiveGoods> list){
        Intent intent = new Intent(context, AddGoodsActivity.class);
        intent.putExtra("list", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_goods;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.add_live_goods);
        liveGoods = (List<LiveGoods>) getIntent().getSerializableExtra("list");

        fragments.add(LiveGoodsFragment.getInstance(LiveGoodsFragment.SOURCE_ACTIVITY, LiveGoodsFragment.TYPE_COLLECTION, liveGoods));
        fragments.add(LiveGoodsFragment.getInstance(LiveGoodsFragment.SOURCE_ACTIVITY, LiveGoodsFragment.TYPE_CART, liveGoods));
        fragments.add(LiveGoodsFragment.getInstance(LiveGoodsFragment.SOURCE_ACTIVITY, LiveGoodsFragment.TYPE_38, liveGoods));
        fragments.add(LiveBHSFragment.getInstance(LiveGoodsFragment.SOURCE_ACTIVITY, liveGoods));
        myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), TAB_TITLES, fragments);
        viewPager.setAdapter(myViewPagerAdapter);
        // With four pages, a limit of 3 keeps every page alive. From page 0, pages 1 to 3 all stay
        // built, so switching tabs does not destroy and rebuild a page.
        viewPager.setOffscreenPageLimit(3);
        mTabLayout.setViewPager(viewPager);

    }

    private MyViewPagerAdapter myViewPagerAdapter;
    private List<LiveGoods> liveGoods;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

}
