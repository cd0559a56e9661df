/*
 * Shows the user's orders on tabs, with one OrderFragment for each type from ALL to FINISH. launch
 * puts the starting tab into the intent, and initView builds the pages, wires the tab strip to the
 * pager and then jumps to that tab.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.viewpager.GoodsDetailPagerAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.ui.fragment.order.OrderFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单：tab 与 OrderFragment 的类型一致（0 全部 … 4 已完成）
 */
public class MineOrderActivity extends BaseActivity {

    public static void launch(Context context, int tab) {
        Intent intent = new Intent(context, MineOrderActivity.class);
        intent.putExtra("tab", tab);
        // NEW_TASK allows starting from a non-Activity Context, and CLEAR_TOP brings an existing
        // instance forward with the new extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("我的订单");
        List<BaseFragment> fragments = new ArrayList<>();
        // The range is inclusive of FINISH, and the pages must match the five titles below in
        // count and order, so the tab index equals type minus ALL.
        for (int type = OrderFragment.ALL; type <= OrderFragment.FINISH; type++) {
            fragments.add(OrderFragment.newInstance(type));
        }
        ViewPager viewpager = findViewById(R.id.viewpager);
        TabLayout tablayout = findViewById(R.id.tablayout);
        // All pages are kept alive, so changing tabs does not reload order lists.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(new GoodsDetailPagerAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList("全部", "待付款", "待发货", "待收货", "已完成")));
        tablayout.setupWithViewPager(viewpager);
        // Runs after the adapter is set so the pager has pages to select; without the extra it
        // opens the first tab.
        viewpager.setCurrentItem(getIntent().getIntExtra("tab", 0));
    }
}
