/*
 * Shows points-mall goods in a two-column grid and reloads them when the filter bar changes the
 * sort order. Each FilterView callback stores a sort code and calls onRefresh. loadData sends
 * user_id, page, count and sort, with a sign over them, and passes the result list to setData.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.IntegralShopAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.net.IntegralGoodsItem;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.OnFilterListener;
import com.cyrirex.hkfight.util.DataUtil;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.FilterView;
import com.cyrirex.hkfight.weight.GirdSpace;

import java.util.TreeMap;

/**
 * 功能: 积分商城
 */

public class IntegralShopFragment extends BaseListFragment<IntegralGoodsItem> implements OnFilterListener {

    /**
     * Left package-private because IntegralShopFragment_ViewBinding assigns it.
     */
    FilterView filter_view;

    @Override
    public int setLayout() {
        return R.layout.fragment_integral_shop;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        super.initView(savedInstanceState);

        mAdapter = new IntegralShopAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView.addItemDecoration(new GirdSpace(DpUtil.dip2px(mActivity, 8), 2, 0, true));
        mRecyclerView.setAdapter(mAdapter);
        // Seeds the adapter with DataUtil.getData(8) before any request is sent.
        mAdapter.setNewData(DataUtil.getData(8));
        // The category filter is hidden, and the price label is renamed 积分 (points).
        filter_view.getCategray().setVisibility(View.GONE);

        filter_view.getTv_price().setText("积分");

    }

    /**
     * Codes sent as sort: 0 complex, 1 or 2 sales volume (2 when checked), 3 or 4 price (4 when
     * ascending).
     */
    private String sort = "0";
    @Override
    public void loadData() {

        super.loadData();

        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("page", "" + page);
        map.put("count", "" + PageSize);
        map.put("sort", "" + sort);
        // TreeMap orders the keys for SignUtil.getMd5, and sign is added after hashing, so it is
        // not part of its own input.
        map.put("sign", SignUtil.getMd5(map));


        new RxHttp<BaseListResult<IntegralGoodsItem>>().send(ApiManager.getService().getIntegralGoodsList(map), new Response<BaseListResult<IntegralGoodsItem>>(isLoad, mActivity) {
            @Override
            public void onSuccess(BaseListResult<IntegralGoodsItem> result) {

                showContent();

                setData(result.data);
            }

            @Override
            public void onError(Throwable e) {

                // Thrown errors go to the base onErrorResult, while messages to show go to
                // showError.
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
        filter_view.setOnFilterListener(this);
    }

    @Override
    public void onComplex() {

        sort="0";
        onRefresh();
    }
    @Override
    public void onSaleVolume(boolean isChecked) {

        if(isChecked){
            sort="2";
        }else {
            sort="1";
        }
        onRefresh();
    }

    @Override
    public void onPrice(boolean isAscending) {

        if(isAscending){
            sort="4";
        }else {
            sort="3";
        }
        onRefresh();
    }

    @Override
    public void onCategray(String tag) {

    }

}
