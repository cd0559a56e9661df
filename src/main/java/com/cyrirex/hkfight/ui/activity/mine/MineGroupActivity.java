/*
 * Lists the user's group-buy orders on four tabs, one for each category 0 to 3. initView builds a
 * GroupOrderFragment for each category, gives the fragments and their titles to a pager adapter,
 * and ties the tab strip to the pager. Each fragment keeps its category in its arguments. Its
 * loadData sends a signed, paged request for that category and hands the result to the base list
 * class, or shows the error.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.OrderGroupAdapter;
import com.cyrirex.hkfight.adapter.viewpager.GoodsDetailPagerAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.OrderBean;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * 我的拼团：全部 / 待成团 / 已成团 / 未成团（category 0..3，同 OrderGroupAdapter 的 status）
 */
public class MineGroupActivity extends BaseActivity {
    /**
     * These views are not assigned here, yet initView uses them, so they must already be bound
     * when it runs.
     */
    ViewPager viewpager;
    TabLayout tablayout;

    public static void launch(Activity activity) {
        // The caller is always an Activity, so no NEW_TASK flag is needed, unlike the coupon and
        // order screens.
        activity.startActivity(new Intent(activity, MineGroupActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_group;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("我的拼团");
        List<BaseFragment> fragments = new ArrayList<>();
        // Four iterations match the four titles below, and each index doubles as the category sent
        // to the server; for example, the third tab sends category 2.
        for (int category = 0; category < 4; category++) {
            fragments.add(GroupOrderFragment.newInstance(category));
        }
        // All four pages stay in memory, so swiping back to a tab shows its list without reloading
        // it.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(new GoodsDetailPagerAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList("全部", "待成团", "已成团", "未成团")));
        tablayout.setupWithViewPager(viewpager);
    }

    /**
     * 一种状态的拼团订单
     */
    public static class GroupOrderFragment extends BaseListFragment<OrderBean> {
        private int category;

        public static GroupOrderFragment newInstance(int category) {
            GroupOrderFragment fragment = new GroupOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("category", category);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void initView(Bundle savedInstanceState) {
            // Reading the category from the arguments lets a system-recreated fragment still
            // request the right tab.
            category = getArguments().getInt("category");
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            // The adapter gets no category, so rows look the same on every tab and only the
            // request differs.
            mAdapter = new OrderGroupAdapter();
            mAdapter.bindToRecyclerView(mRecyclerView);
            setEmptyView(R.mipmap.ddkkk, "您还没有相关拼团哦~", null, null);
        }

        @Override
        public void loadData() {
            // The base class runs its loading step first and owns the page, PageSize and isLoad
            // values used here.
            super.loadData();
            // The sorted map gives SignUtil.getMd5 a stable key order. The sign entry is put last
            // and so is left out of the value it is computed from.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("user_id", GlobalParam.getUserId());
            map.put("page", page + "");
            map.put("count", PageSize + "");
            map.put("category", category + "");
            map.put("sign", SignUtil.getMd5(map));
            new RxHttp<BaseListResult<OrderBean>>().send(ApiManager.getService().getGroupOrderList(map),
                    new Response<BaseListResult<OrderBean>>(isLoad, mActivity) {
                        @Override
                        public void onSuccess(BaseListResult<OrderBean> result) {
                            // On success the content is shown before the page of orders is given
                            // to setData.
                            showContent();
                            setData(result.data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors and their display messages are passed on unchanged to the
                            // base fragment's error handling.
                            onErrorResult(e);
                        }

                        @Override
                        public void onErrorShow(String msg) {
                            showError(msg);
                        }
                    });
        }
    }
}
