/*
 * Forwards the fragment list, in order, to BaseFragmentViewPagerAdapter with null as the title
 * array; the fragment manager is passed through as well.
 */
package com.cyrirex.hkfight.adapter.viewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.cyrirex.hkfight.base.BaseFragmentViewPagerAdapter;

import java.util.List;

/**
 * 积分商品详情的上下两页（商品、图文详情），无标题
 */
public class IntegralGoodsDetailPagerAdapter extends BaseFragmentViewPagerAdapter {
    public IntegralGoodsDetailPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm, null, fragments);
    }
}
