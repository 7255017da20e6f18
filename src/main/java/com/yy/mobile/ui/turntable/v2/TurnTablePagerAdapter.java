/*
 * Serves a fixed list of fragments as ViewPager pages: the page count is the list size, and page n
 * is the list's nth fragment.
 */
package com.yy.mobile.ui.turntable.v2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一组固定的 fragment 做 ViewPager 的页
 */
public class TurnTablePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public TurnTablePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, not copied.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
