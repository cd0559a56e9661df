/*
 * Loads merchants page by page into a list backed by ShopAdapter. BaseListFragment owns page,
 * PageSize, the adapter field and the paging results. loadData only builds the signed request for
 * the current page, then passes results to setData and failures to onErrorResult.
 */
package com.cyrirex.hkfight.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.ShopAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.MerchanBean;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * 首页第 3 个 tab「商家」：商家列表，点击进入店铺（ShopAdapter 自己处理）
 */
public class MerchantListFragment extends BaseListFragment<MerchanBean> {

    @Override
    public int setLayout() {
        return R.layout.fragment_merchant_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ShopAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        setEmptyView("暂无商家");
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("page", "" + page);
        params.put("count", "" + PageSize);
        // The sign covers user_id, page and count in sorted key order, so it is added last.
        params.put("sign", SignUtil.getMd5(params));
        new RxHttp<BaseListResult<MerchanBean>>().send(ApiManager.getService().getMerchantList(params),
                new Response<BaseListResult<MerchanBean>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<MerchanBean> o) {
                        showContent();
                        setData(o.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both failure paths go to onErrorResult, one with the exception and one
                        // with the server message, so error display for this list is handled in
                        // the base class.
                        onErrorResult(e);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        onErrorResult(msg);
                    }
                });
    }
}
