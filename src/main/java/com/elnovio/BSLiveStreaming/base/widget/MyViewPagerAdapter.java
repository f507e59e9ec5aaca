/*
 * Fragment pager adapter over a fixed list of fragments and a title array kept in step with it;
 * the page count comes from the list alone.
 */
package com.elnovio.BSLiveStreaming.base.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with tab titles (title i belongs to fragment i).
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final List<Fragment> fragments;

    public MyViewPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null array, or a position past its end, gives an empty title: three fragments with two
        // titles leave page 2 untitled.
        return titles != null && position < titles.length ? titles[position] : "";
    }
}
