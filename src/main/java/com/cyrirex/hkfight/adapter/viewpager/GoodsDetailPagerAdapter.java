/*
 * Converts the title list into the array that BaseFragmentViewPagerAdapter expects and passes the
 * fragment list through unchanged.
 */
package com.cyrirex.hkfight.adapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.cyrirex.hkfight.base.BaseFragmentViewPagerAdapter;

import java.util.List;

/**
 * Fragment 分页，第 i 页的标题为 titles 的第 i 项（列表形式的 BaseFragmentViewPagerAdapter）
 */
public class GoodsDetailPagerAdapter extends BaseFragmentViewPagerAdapter {
    /**
     * The wildcard list is cast so that callers can pass a list of any Fragment subclass.
     */
    @SuppressWarnings("unchecked")
    public GoodsDetailPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        // titles must be non-null; toArray keeps the order, so title i still pairs with fragment
        // i.
        super(fm, titles.toArray(new String[0]), (List<Fragment>) fragments);
    }
}
