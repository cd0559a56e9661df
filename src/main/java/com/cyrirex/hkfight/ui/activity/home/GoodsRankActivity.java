/*
 * Shows a two-column grid of goods on a page with a back title. The list starts with eight items
 * from DataUtil when the activity object is created. initView sets up the grid, the item spacing
 * and the adapter, and gives it the list. loadData registers a load-more callback that appends
 * four more items after one second, then switches load-more off on the adapter.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.util.DataUtil;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.weight.GirdSpace;
import com.cyrirex.hkfight.weight.StickyNestedScrollLayout;

import java.util.List;

public class GoodsRankActivity extends BaseActivity {

    /**
     * The load-more callback appends to this same list and then notifies the adapter.
     */
    List<String> data = DataUtil.getData(8);
    RecyclerView recyclerView;
    StickyNestedScrollLayout rootView;
    LinearLayout ll_root;
    HomeGoodsAdapter goodsAdapter;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, GoodsRankActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("商品热卖专区");
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        goodsAdapter = new HomeGoodsAdapter();
        recyclerView.setAdapter(goodsAdapter);
        // Spacing is 10dp converted to pixels, and the column count of 2 matches the
        // GridLayoutManager.
        GirdSpace girdSpace = new GirdSpace(DpUtil.dip2px(mContext, 10), 2, 0, true);
        recyclerView.addItemDecoration(girdSpace);
        goodsAdapter.setNewData(data);
    }

    @Override
    public void loadData() {
        goodsAdapter.setOnLoadMoreListener(() -> {
            // The Handler is created on the UI thread, so the delayed append and notify run there
            // after 1000 ms.
            new Handler().postDelayed(() -> {
                data.addAll(DataUtil.getData(4));
                goodsAdapter.notifyDataSetChanged();
                goodsAdapter.loadMoreComplete();
            }, 1000);
        });

        // Load-more is switched off right after the listener is registered.
        goodsAdapter.setEnableLoadMore(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_rank;
    }
}
