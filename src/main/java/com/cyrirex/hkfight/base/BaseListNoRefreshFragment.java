/*
 * Supplies the recycler layout to BaseFragment; ButterKnife binds mRecyclerView before initView
 * runs.
 */
package com.cyrirex.hkfight.base;

import android.support.v7.widget.RecyclerView;

import com.cyrirex.hkfight.R;

import butterknife.BindView;

/**
 * 不带下拉刷新的列表 fragment 基类，列表为 rv_list
 */
public abstract class BaseListNoRefreshFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    public RecyclerView mRecyclerView;

    @Override
    public int setLayout() {
        return R.layout.base_fragment_recycleview;
    }
}
