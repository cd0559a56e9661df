/*
 * Fragment pager adapter over a fixed list of fragments and a parallel array of tab titles. The
 * page count comes from the fragment list, so the titles array must hold at least as many entries
 * as there are fragments.
 */
package com.cyrirex.hkfight.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentViewPagerAdapter extends FragmentPagerAdapter {
    String[] Titles;
    private List<Fragment> mFragments;

    public BaseFragmentViewPagerAdapter(FragmentManager fm, String[] Titles, List<Fragment> mFragments) {
        super(fm);
        this.Titles = Titles;
        this.mFragments = mFragments;
    }


    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
