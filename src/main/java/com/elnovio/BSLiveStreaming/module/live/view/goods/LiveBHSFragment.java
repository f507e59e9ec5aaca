/*
 * Hosts a tabbed ViewPager with exactly one goods tab. getInstance packs source and the selected
 * goods into the arguments. initView reads them back and builds one LiveGoodsFragment of type
 * TYPE_PDD. The adapter pairs that fragment with the single title in TAB_TITLES. The fragment has
 * no presenter, and its data, listener and lazy-load hooks do nothing.
 */
package com.elnovio.BSLiveStreaming.module.live.view.goods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseLayzyFragment;
import com.elnovio.BSLiveStreaming.base.widget.MyViewPagerAdapter;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//百货商商品
public class LiveBHSFragment extends BaseLayzyFragment {


  @BindView(R2.id.viewPager)
  ViewPager viewPager;
  @BindView(R2.id.tabLayout)
  SmartTabLayout mTabLayout;



  public String[] TAB_TITLES = {"拼多多"};

  private ArrayList<Fragment> fragments = new ArrayList<>();
  private MyViewPagerAdapter myViewPagerAdapter;

  private int source;
  private List<LiveGoods> liveSelectGoods;

  /**
   * The list is cast to Serializable, so callers must pass a serializable list such as ArrayList,
   * or null.
   */
  public static LiveBHSFragment getInstance(int source,List<LiveGoods> liveSelectGoods){
    LiveBHSFragment liveBHSFragment = new LiveBHSFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("source", source);
    bundle.putSerializable("list", (Serializable) liveSelectGoods);
    liveBHSFragment.setArguments(bundle);
    return liveBHSFragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_live_bhs;
  }

  @Override
  protected void initView() {

    // Without arguments, source stays 0 and liveSelectGoods stays null, and both are passed on
    // unchanged to the child fragment.
    if (getArguments() != null) {
      source = getArguments().getInt("source");
      liveSelectGoods = (List<LiveGoods>) getArguments().getSerializable("list");
    }

    // The fragments list and TAB_TITLES must line up index by index, one fragment per title.
    fragments.add(LiveGoodsFragment.getInstance(source, LiveGoodsFragment.TYPE_PDD, liveSelectGoods));
    myViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(),TAB_TITLES,fragments);
    viewPager.setAdapter(myViewPagerAdapter);
    viewPager.setOffscreenPageLimit(3);
    // The tab layout is attached after setAdapter so that it can build its tabs from the adapter's
    // pages and titles.
    mTabLayout.setViewPager(viewPager);

  }

  @Override
  protected BasePresenter createPresenter() {
    // No presenter is created, and no member here uses one.
    return null;
  }

  @Override
  protected void initData() {


  }


  @Override
  protected void initListener() {


  }

  @Override
  public void onLazyLoad() {

  }




}
