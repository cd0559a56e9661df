/*
 * Hosts two tabs of favourites, goods and shops, each a CollectFragment created with a
 * collections_type of 1 or 2. The ViewPager holds the fragments in that order, and the TabLayout
 * takes its titles from the pager adapter. Each fragment picks its layout, adapter and endpoint
 * from its type, loads pages through the list base class and refreshes when a RemoveCollect event
 * arrives.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter1;
import com.cyrirex.hkfight.adapter.recycleview.ShopAdapter;
import com.cyrirex.hkfight.adapter.viewpager.GoodsDetailPagerAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.eventbus.RemoveCollect;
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
 * 我的收藏：商品（collections_type 1）与店铺（2）
 */
public class MineCollectActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MineCollectActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("我的收藏");
        // The fragment order must match the title list passed to the pager adapter: goods first,
        // shops second.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(CollectFragment.newInstance(1));
        fragments.add(CollectFragment.newInstance(2));
        ViewPager viewpager = findViewById(R.id.viewpager);
        TabLayout tablayout = findViewById(R.id.tablayout);
        viewpager.setAdapter(new GoodsDetailPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("商品", "店铺")));
        tablayout.setupWithViewPager(viewpager);
    }

    /**
     * 一类收藏的列表；取消收藏（RemoveCollect）后重新加载
     */
    public static class CollectFragment extends BaseListFragment<Object> {
        /**
         * 1 means goods and any other value means shops; it is read from the arguments in
         * initView.
         */
        private int type;

        public static CollectFragment newInstance(int type) {
            CollectFragment fragment = new CollectFragment();
            // The type goes through arguments so it survives the system recreating the fragment.
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void initView(Bundle savedInstanceState) {
            type = getArguments().getInt("type");
            // Goods show in a two-column grid with HomeGoodsAdapter1. Any other type gets a
            // single-column list with ShopAdapter.
            if (type == 1) {
                mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
                mAdapter = new HomeGoodsAdapter1();
            } else {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                mAdapter = new ShopAdapter();
            }
            mAdapter.bindToRecyclerView(mRecyclerView);
            setEmptyView(type == 1 ? "暂无收藏的商品" : "暂无收藏的店铺");
        }

        @Override
        public void loadData() {
            super.loadData();
            TreeMap<String, String> map = new TreeMap<>();
            map.put("user_id", GlobalParam.getUserId());
            map.put("page", page + "");
            map.put("count", PageSize + "");
            // collections_type goes into the signed map, so sign covers it along with the paging
            // values.
            map.put("collections_type", type + "");
            map.put("sign", SignUtil.getMd5(map));
            // One raw-typed response serves both endpoints. Its data is cast to List<Object>
            // because the two lists hold different item types.
            Response<BaseListResult> response = new Response<BaseListResult>(isLoad, mActivity) {
                @Override
                public void onSuccess(BaseListResult result) {
                    showContent();
                    setData((List<Object>) result.data);
                }

                @Override
                public void onError(Throwable e) {
                    onErrorResult(e);
                }

                @Override
                public void onErrorShow(String msg) {
                    showError(msg);
                }
            };
            // Type 1 queries getCollectList, and every other value queries getCollectMerchantList.
            if (type == 1) {
                new RxHttp().send(ApiManager.getService().getCollectList(map), response);
            } else {
                new RxHttp().send(ApiManager.getService().getCollectMerchantList(map), response);
            }
        }

        @Override
        public void onEvent(Object event) {
            if (event instanceof RemoveCollect) {
                // onRefresh reloads the list, so a favourite removed elsewhere drops out of this
                // tab.
                onRefresh();
            }
        }
    }
}
