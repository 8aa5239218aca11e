/*
 * Hands a fixed list of fragments to a ViewPager: page position i is list entry i, and the page
 * count is the list size at the time of each call.
 */
package com.zalvetra.zyysqtk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页底部标签的页面：一页一个 Fragment，按列表顺序
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, so the caller's list is what gets paged.
     */
    private List<Fragment> mList;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
