/*
 * Serves a fixed list of fragments as ViewPager pages, and reads each page title from a parallel
 * array at the same index.
 */
package com.meltetor.fxxt.fuc.shopmall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 商品详情页的分页适配器：每页一个 Fragment，页标题（TabLayout 的文字）取自 titles。
 */
public class GoodsFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final String[] mTitles;

    public GoodsFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        // Both the list and the array are kept by reference, not copied. titles needs at least as
        // many entries as fragments, or getPageTitle throws ArrayIndexOutOfBoundsException for the
        // later pages.
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
