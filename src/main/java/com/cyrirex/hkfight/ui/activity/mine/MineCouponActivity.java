/*
 * Shows the user's coupons on three swipeable tabs, with one list page for each coupon status.
 * initView creates a CouponFragment for each status 0, 1 and 2, passes the fragments and their tab
 * titles to a pager adapter, and links the tab strip to the pager. Each fragment reads its status
 * back from its arguments and binds a coupon adapter built for that status. It then asks the
 * server for pages of coupons with a signed parameter map and passes the results or errors to its
 * list base class.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.Coupondapter;
import com.cyrirex.hkfight.adapter.viewpager.GoodsDetailPagerAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.net.CouponsBean;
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
 * 我的优惠券：未使用 / 已使用 / 已过期（status 0/1/2）
 */
public class MineCouponActivity extends BaseActivity {
    /**
     * Neither view is assigned in this file, and initView dereferences both, so they must be set
     * before initView runs.
     */
    ViewPager viewpager;
    TabLayout tablayout;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MineCouponActivity.class);
        // NEW_TASK lets a non-Activity Context such as an application context start this screen.
        // CLEAR_TOP reuses an existing instance in the task and removes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_coupon;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("我的优惠券");
        List<BaseFragment> fragments = new ArrayList<>();
        // The bound 3 must match the three titles passed to the adapter below. The loop index is
        // both the tab position and the status sent to the server, so tab 1 requests status 1.
        for (int status = 0; status < 3; status++) {
            fragments.add(CouponFragment.newInstance(status));
        }
        // A limit equal to the page count keeps all three fragments alive, so switching tabs does
        // not tear down and reload a list.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(new GoodsDetailPagerAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList("未使用", "已使用", "已过期")));
        tablayout.setupWithViewPager(viewpager);
    }

    /**
     * 一种状态的优惠券列表
     */
    public static class CouponFragment extends BaseListFragment<CouponsBean> {
        private int status;

        public static CouponFragment newInstance(int status) {
            CouponFragment fragment = new CouponFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("status", status);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void initView(Bundle savedInstanceState) {
            // The status comes from the arguments Bundle rather than a constructor, so it is still
            // there when the system recreates the fragment.
            status = getArguments().getInt("status");
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            // The status also goes to the adapter, so rows can be drawn differently for each tab.
            mAdapter = new Coupondapter(status);
            mAdapter.bindToRecyclerView(mRecyclerView);
            setEmptyView("暂无优惠券");
        }

        @Override
        public void loadData() {
            // The base loading step runs before the request is built; page, PageSize and isLoad
            // used below are base-class state.
            super.loadData();
            // A TreeMap keeps its keys sorted, so SignUtil.getMd5 sees the parameters in a fixed
            // order. The sign entry is added only after it is computed, so it is not part of its
            // own input.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("user_id", GlobalParam.getUserId());
            map.put("page", page + "");
            map.put("count", PageSize + "");
            map.put("status", status + "");
            map.put("sign", SignUtil.getMd5(map));
            new RxHttp<BaseListResult<CouponsBean>>().send(ApiManager.getService().getMineCoupon(map),
                    new Response<BaseListResult<CouponsBean>>(isLoad, mActivity) {
                        @Override
                        public void onSuccess(BaseListResult<CouponsBean> result) {
                            // The content view is shown first, and then the received page goes to
                            // setData.
                            showContent();
                            setData(result.data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures go to the base class's error handling, and a message to
                            // show goes to its error view.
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
