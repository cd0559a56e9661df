/*
 * Shows a paged list of claimable coupons for one of two categories, chosen once through
 * newInstance and fixed for the fragment's life. initView reads that type, builds the adapter with
 * it and binds the adapter to the list. loadData then posts a signed request for the current page
 * and hands the result to the base list logic. A ReceiveCouponSuccess event reloads the list, and
 * tapping the label opens the user's own coupons.
 */
package com.cyrirex.hkfight.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.CouponCenterAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.eventbus.ReceiveCouponSuccess;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.mine.MineCouponActivity;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

public class CouponCenterFragment extends BaseListFragment<CouponsBean> {

    /**
     * Type codes stored in the arguments. loadData maps HK_FIGHT to category "0" and SHOP to
     * category "1".
     */
    public static final int HK_FIGHT = 0;
    public static final int SHOP = 1;

    TextView tvAdd;
    private int type = HK_FIGHT;

    public static CouponCenterFragment newInstance(int type) {
        CouponCenterFragment fragment = new CouponCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Expects arguments set by newInstance. Bundle.getInt yields 0, which is HK_FIGHT, if the
        // key is absent.
        type = getArguments().getInt("type");
        tvAdd.setText("我的\n优惠券");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new CouponCenterAdapter(type);
        mAdapter.bindToRecyclerView(mRecyclerView);
        setEmptyView("暂无数据");
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        // Any type other than the two constants sends no category key at all.
        if (type == HK_FIGHT) {
            map.put("category", "0");
        } else if (type == SHOP) {
            map.put("category", "1");
        }
        map.put("count", PageSize + "");
        map.put("page", page + "");
        // sign is computed before it is added, so the hash covers only the other keys. TreeMap
        // keeps those keys in key order (category, count, page, user_id) whatever order they were
        // put in.
        map.put("sign", SignUtil.getMd5(map));
        RxHttp<BaseListResult<CouponsBean>> rxHttp = new RxHttp<>();
        rxHttp.send(ApiManager.getService().getCouponCenter(map),
                new Response<BaseListResult<CouponsBean>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<CouponsBean> o) {
                        showContent();
                        swipeLayout.setRefreshing(false);
                        setData(o.data);

                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorResult(e);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_mine_coupon;
    }

    public void onClick() {
        MineCouponActivity.launch(mActivity);
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        // Only a successful claim triggers a refresh; every other event goes just to the base
        // class.
        if (object instanceof ReceiveCouponSuccess) {
            onRefresh();
        }
    }
}
