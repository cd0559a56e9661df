/*
 * Pages through the user's points records of one type. The type comes from the fragment arguments,
 * and each request sends it with the page and page size. The response wraps the list in
 * data.integralList, which goes to the base class's setData. A response with null data is treated
 * as a failure and shows the response message.
 */
package com.cyrirex.hkfight.ui.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.cyrirex.hkfight.adapter.recycleview.IntegralDetailAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.bean.net.IntegralDetail;
import com.cyrirex.hkfight.bean.net.IntegralDetailItem;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * 积分明细列表：type 1 收入，2 支出（作 categoty 发送）
 */
public class IntegralDetailFragment extends BaseListFragment<IntegralDetailItem> {
    /**
     * Read once in initView from the arguments and reused for every page.
     */
    private int type;

    public static IntegralDetailFragment newInstance(int type) {
        IntegralDetailFragment fragment = new IntegralDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new IntegralDetailAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        setEmptyView("暂无积分明细");
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("page", page + "");
        map.put("count", PageSize + "");
        map.put("categoty", type + "");
        // Signed last, over the four parameters in sorted key order.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<IntegralDetail>().send(ApiManager.getService().getIntegralList(map),
                new Response<IntegralDetail>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(IntegralDetail result) {
                        // A response without data counts as an error, so the list shows the
                        // server's msg instead of an empty page.
                        if (result.data == null) {
                            onErrorResult(result.msg);
                            return;
                        }
                        showContent();
                        setData(result.data.integralList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorResult(e);
                    }
                });
    }
}
