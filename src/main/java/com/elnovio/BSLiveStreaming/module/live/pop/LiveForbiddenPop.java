/*
 * Shows a bottom popup with two tabs, one listing the users currently muted in the room and one
 * searching the room's users. onCreate binds the views and builds a ForbiddenFragment and a
 * SearchUserFragment. It hands them, with TAB_TITLES, to a MyViewPagerAdapter on the hosting
 * activity's support fragment manager, so the context must be a FragmentActivity or the cast
 * throws. A page-change listener keeps the tabs in step: entering search shows its input, opens
 * the keyboard and clears old results, while leaving it refreshes the muted list and hides the
 * keyboard.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bisinuolan.app.frame.utils.CommonUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.widget.MyViewPagerAdapter;
import com.elnovio.BSLiveStreaming.module.live.view.forbidden.ForbiddenFragment;
import com.elnovio.BSLiveStreaming.module.live.view.forbidden.SearchUserFragment;
import com.lxj.xpopup.core.BottomPopupView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

public class LiveForbiddenPop extends BottomPopupView {

    /**
     * Index 0 pairs with the muted-list fragment and index 1 with the search fragment added in
     * onCreate, and the page listener treats position 1 as search, so reordering one without the
     * others breaks the tabs.
     */
    public String[] TAB_TITLES = {"当前禁言用户", "搜索房间用户"};

    @BindView(R.id.tabLayout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private MyViewPagerAdapter myViewPagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public LiveForbiddenPop(@NonNull Context context) {
        super(context);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_live_forbidden;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Fills mTabLayout and viewPager and wires tv_back through LiveForbiddenPop_ViewBinding,
        // so it must run before either field is touched.
        ButterKnife.bind(this, this);
        ForbiddenFragment forbiddenFragment = ForbiddenFragment.getInstance();
        SearchUserFragment searchUserFragment = SearchUserFragment.getInstance();
        fragments.add(forbiddenFragment);
        fragments.add(searchUserFragment);
        // The cast needs the popup to have been built with a FragmentActivity context; any other
        // context throws ClassCastException here.
        myViewPagerAdapter = new MyViewPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), TAB_TITLES, fragments);
        viewPager.setAdapter(myViewPagerAdapter);
        // With two fragments this is 1, so the page that is off screen is kept rather than
        // destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        mTabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Read from searchUserFragment on the first page change rather than here, when the
            // fragment has only just been handed to the adapter.
            EditText editText = null;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (editText == null) {
                    editText = searchUserFragment.editText;
                }
                // Position 1 is the search tab: its input is shown and focused for typing, and any
                // earlier results are cleared.
                if (position == 1) {
                    editText.setVisibility(View.VISIBLE);
                    CommonUtils.showKeyboard(editText);
                    searchUserFragment.clearListData();
                } else {
                    // Any other position is the muted list, reloaded on each selection so it
                    // reflects changes made while on the search tab.
                    forbiddenFragment.refresh();
                    CommonUtils.hideKeyboard(editText);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void onClickBack() {
        dismiss();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }


}
