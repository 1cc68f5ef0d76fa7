/*
 * Serves a fixed list of Fragments as ViewPager pages in list order, with the page count equal to
 * the list size.
 */
package com.valvodex.yszp.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以Fragment列表为页面的ViewPager适配器
 */
public class FragAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference and must not be null, because getCount calls size on it directly.
     */
    private List<Fragment> fragments;

    public FragAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps fragments it has created in the FragmentManager, so this is
        // called only when a page is first needed.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
