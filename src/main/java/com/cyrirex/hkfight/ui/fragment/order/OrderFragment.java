/*
 * Shows a paged list of the current user's orders for one category and reloads it when
 * order-related events arrive. newInstance stores the category in the fragment arguments, and
 * initView reads it back before wiring the adapter and empty view. Each loadData call builds a
 * sorted, signed parameter map for the current page and passes the server's list to the base class
 * through setData. onEvent turns order status changes and successful payments into a refresh, so
 * open lists stay current after actions taken elsewhere.
 */
package com.cyrirex.hkfight.ui.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.OrderAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.OrderBean;
import com.cyrirex.hkfight.bean.eventbus.OrderCancel;
import com.cyrirex.hkfight.bean.eventbus.OrderComment;
import com.cyrirex.hkfight.bean.eventbus.OrderConfirm;
import com.cyrirex.hkfight.bean.eventbus.OrderDelete;
import com.cyrirex.hkfight.bean.eventbus.OrderPay;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.pay.PayResultEvent;

import java.util.TreeMap;

public class OrderFragment extends BaseListFragment<OrderBean> {
    /**
     * These values are sent unchanged as the "category" request parameter in loadData.
     */
    public static final int ALL = 0;//全部订单
    public static final int UNPAY = 1;//待支付
    public static final int UNSEND = 2;//待发货
    public static final int UNRECEIVE = 3;//待收货
    public static final int FINISH = 4;//已完成
    public static final int EVALUATION = 5;//待评价
    /**
     * Stays 0 (ALL) until initView reads the argument, so a load issued earlier would request
     * every order.
     */
    private int type;

    public static OrderFragment newInstance(int type) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Requires creation through newInstance, because a fragment built without arguments gets
        // null from getArguments() and this call would throw.
        type = getArguments().getInt("type");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new OrderAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        setEmptyView(R.mipmap.ddkkk, "您还没有相关订单哦~", null, null);
    }

    @Override
    public void loadData() {
        super.loadData();
        // A TreeMap keeps keys in sorted order, so the signature input has a fixed parameter order
        // whatever the insertion order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("page", page + "");
        map.put("count", PageSize + "");
        map.put("category", type + "");
        // The sign is computed while the map holds only user_id, page, count and category, so it
        // never covers itself.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<OrderBean>>()
                .send(ApiManager.getService().getOrderList(map),
                        new Response<BaseListResult<OrderBean>>(isLoad, mActivity) {
                            @Override
                            public void onSuccess(BaseListResult<OrderBean> result) {
                                // The content view is restored before new rows go to the base
                                // list, which replaces an earlier error or loading view.
                                showContent();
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
        if (object instanceof OrderCancel
                || object instanceof OrderDelete
                || object instanceof OrderPay
                || object instanceof OrderConfirm
                || object instanceof OrderComment) {//订单状态变化时刷新订单列表
            // Any of these five order events reloads the list, since an order may have moved to
            // another category tab.
            onRefresh();
        }
        // Only status 0 triggers a refresh; a payment result with any other status leaves the list
        // as it is.
        if (object instanceof PayResultEvent
                && ((PayResultEvent) object).status == 0) {//支付成功刷新订单
            onRefresh();
        }
    }
}
