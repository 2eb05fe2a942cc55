package com.zalsalin.always.wxliving.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalsalin.always.wxliving.BaseFragment;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments. The titles, when given, are the page titles a
 * TabLayout takes in setupWithViewPager; title i belongs to fragment i.
 */
public class NoPreloadViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page i is fragments.get(i). The list is kept as given, not copied.
     */
    private List<BaseFragment> fragments;
    private String[] titles;

    public NoPreloadViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        this(fm, fragments, null);
    }

    public NoPreloadViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only for a page whose fragment is not already in the
        // FragmentManager.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Without titles, or past their end, a page has no title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // For example, 2 titles and 3 fragments leave page 2 without a title.
        if (titles == null || position >= titles.length) {
            return null;
        }
        return titles[position];
    }
}
