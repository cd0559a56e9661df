/*
 * Lists the goods categories of a single merchant as one unpaged list. The merchant id comes from
 * the newInstance arguments and is passed to the adapter. It is also sent, with the user id, in a
 * signed request whose result goes straight to the base list handling. Load-more is turned off
 * because the request has no page or count.
 */
package com.cyrirex.hkfight.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cyrirex.hkfight.adapter.recycleview.MerchantGoodsCategoryAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.net.HomeCategory;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

public class MerchantGoodsCategoryFragment extends BaseListFragment<HomeCategory> {

    /**
     * Set from the arguments in initView and stays 0 until then. getInt also gives 0 if the key
     * was never stored.
     */
    int merchant_id;

    public static MerchantGoodsCategoryFragment newInstance(int merchant_id) {
        MerchantGoodsCategoryFragment fragment = new MerchantGoodsCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("merchant_id", merchant_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        merchant_id = getArguments().getInt("merchant_id");
        // view_line comes from the base class and is made visible for this list.
        view_line.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new MerchantGoodsCategoryAdapter(merchant_id);
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("merchant_id", merchant_id + "");
        // The hash covers merchant_id and user_id in key order and is computed before sign is
        // added.
        map.put("sign", SignUtil.getMd5(map));
        RxHttp<BaseListResult<HomeCategory>> rxHttp = new RxHttp<>();
        rxHttp.send(ApiManager.getService().getMerchantCategory(map),
                new Response<BaseListResult<HomeCategory>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<HomeCategory> o) {
                        showContent();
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
        // Disabled after the base setup because each response holds the full category list, and
        // there is no page parameter to advance.
        mAdapter.setEnableLoadMore(false);
    }
}
