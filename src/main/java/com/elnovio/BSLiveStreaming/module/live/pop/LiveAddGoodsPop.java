/*
 * Bottom popup that lets the user browse goods to add, split across four pages in a ViewPager with
 * a tab strip above it. onCreate binds the views, builds the fragment list in the same order as
 * TAB_TITLES, hands both to MyViewPagerAdapter on the hosting activity's fragment manager, and
 * links the tab strip to the pager. A page-change listener hides the tips view while the
 * LiveBHSFragment page is selected and shows it on the other pages. The close view dismisses the
 * popup.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.widget.MyViewPagerAdapter;
import com.elnovio.BSLiveStreaming.module.live.view.goods.LiveBHSFragment;
import com.elnovio.BSLiveStreaming.module.live.view.goods.LiveGoodsFragment;
import com.lxj.xpopup.core.BottomPopupView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

/**
 *
 * 添加商品
 *
 */
public class LiveAddGoodsPop extends BottomPopupView {

    /**
     * 标题
     */
    public String[] TAB_TITLES = { "我的收藏", "购物车", "38元礼包", "碧划算"};

    @BindView(R.id.tabLayout)
    SmartTabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.tv_tips)
    View tv_tips;
    private MyViewPagerAdapter myViewPagerAdapter;

    /**
     * Fragment页面列表
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();


    public LiveAddGoodsPop(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return R.layout.pop_live_add_goods;
    }

    protected void onCreate() {
        super.onCreate();
        // Binding must come first, because the pager, tab layout and tips fields stay null until
        // ButterKnife fills them from the inflated layout.
        ButterKnife.bind(this, this);

        // The order of these adds must match TAB_TITLES, since the adapter pairs titles with
        // fragments by index and onPageSelected looks the fragment up by page position.
        fragments.add(LiveGoodsFragment.getInstance(LiveGoodsFragment.SOURCE_POP, LiveGoodsFragment.TYPE_COLLECTION, null));
        fragments.add(LiveGoodsFragment.getInstance(LiveGoodsFragment.SOURCE_POP, LiveGoodsFragment.TYPE_CART, null));
        fragments.add(LiveGoodsFragment.getInstance(LiveGoodsFragment.SOURCE_POP, LiveGoodsFragment.TYPE_38, null));
        fragments.add(LiveBHSFragment.getInstance(LiveGoodsFragment.SOURCE_POP, null));

        // The cast requires the popup to be built with a FragmentActivity as its context; any
        // other context throws ClassCastException here.
        myViewPagerAdapter = new MyViewPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(),
                TAB_TITLES,
                fragments);
        viewPager.setAdapter(myViewPagerAdapter);
        // With four pages, a limit of 3 keeps every page alive once it is created, so switching
        // tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(3);
        mTabLayout.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Example: selecting position 3 yields the LiveBHSFragment, so the tips line is
                // hidden; positions 0 to 2 show it. The listener fires only on a page change, so
                // before the first change the tips view keeps its visibility from the layout.
                if (fragments.get(arg0) instanceof LiveBHSFragment) {
                    tv_tips.setVisibility(View.GONE);
                } else {
                    tv_tips.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    protected void onDismiss() {
        super.onDismiss();
    }


    @OnClick(R.id.tv_close)
    public void onClickClose() {
        dismiss();
    }
}
