/*
 * Shows the user's refund orders as a paged list, following the order list's flow with fewer
 * inputs. No category argument is needed, so newInstance takes none. loadData signs user_id, page
 * and count and hands the result to the base list. Only a cancelled order reloads this list.
 */
package com.cyrirex.hkfight.ui.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.cyrirex.hkfight.adapter.recycleview.RefundAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.OrderBean;
import com.cyrirex.hkfight.bean.eventbus.OrderCancel;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * 退货单
 */
public class RefundFragment extends BaseListFragment<OrderBean> {
    /**
     * Unlike the order list, no arguments are set, because the request has no category to carry.
     */
    public static RefundFragment newInstance() {
        return new RefundFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new RefundAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Uses the text-only empty view, so no image or action is shown when there are no refunds.
        setEmptyView("暂无退款");
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("page", page + "");
        map.put("count", PageSize + "");
        // The signature covers the three parameters already in the sorted map, before sign itself
        // is added.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<OrderBean>>()
                .send(ApiManager.getService().getRefundList(map),
                        new Response<BaseListResult<OrderBean>>(isLoad, mActivity) {
                            @Override
                            public void onSuccess(BaseListResult<OrderBean> result) {
                                showContent();
                                // Rows come as OrderBean, the same bean the order list uses, and
                                // are shown by RefundAdapter.
                                setData(result.data);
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
    public void onEvent(Object object) {
        super.onEvent(object);
        // Only OrderCancel reloads the list, since cancelling an order can create a refund entry;
        // other order events are ignored here.
        if (object instanceof OrderCancel) {
            onRefresh();
        }
    }
}
