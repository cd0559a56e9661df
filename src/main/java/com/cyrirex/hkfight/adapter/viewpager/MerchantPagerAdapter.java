/*
 * Adds nothing to GoodsDetailPagerAdapter; titles are converted and paired with fragments by index
 * in the same way.
 */
package com.cyrirex.hkfight.adapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 店铺页的 Fragment 分页（首页、简介）
 */
public class MerchantPagerAdapter extends GoodsDetailPagerAdapter {
    public MerchantPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
