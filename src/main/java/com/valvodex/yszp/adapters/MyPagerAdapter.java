/*
 * Serves Fragments as ViewPager pages and gives each page a title taken from the array at the same
 * index. The page count comes from the fragment list alone.
 */
package com.valvodex.yszp.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的Fragment页面适配器，标题供指示器显示
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    /**
     * Indexed with the same positions as fragments, so it needs at least as many entries as there
     * are fragments.
     */
    private String[] titles;
    private List<Fragment> fragments;

    public MyPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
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
        // Only the fragment list sets the count; the title array's length is not checked.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the array's end throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
