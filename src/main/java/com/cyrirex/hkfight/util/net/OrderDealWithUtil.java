/*
 * Runs four order actions against the server, each with a map that params signs over user_id and
 * one id. dealWith hands the returned items to its listener. Cancel, delete and confirm each show
 * a toast and post a matching EventBus event, but only when the request succeeds, so subscribers
 * react only to completed changes.
 */
package com.cyrirex.hkfight.util.net;

import android.content.Context;

import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.OrderDealWithItem;
import com.cyrirex.hkfight.bean.eventbus.OrderCancel;
import com.cyrirex.hkfight.bean.eventbus.OrderConfirm;
import com.cyrirex.hkfight.bean.eventbus.OrderDelete;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.ToastCommom;
import com.cyrirex.hkfight.util.SignUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.TreeMap;

/**
 * 订单处理：查同批子订单、取消、删除、确认收货
 */
public class OrderDealWithUtil {

    /**
     * Receives result.data unchanged: the items returned for the order.
     */
    public interface OnDealWithListener {
        void onResult(List<OrderDealWithItem> list);
    }

    /**
     * Puts user_id and the given key in before sign, so the sign covers both. params with order_id
     * 5 signs order_id=5&user_id=<id>, and child_order_id likewise sorts before user_id.
     */
    private static TreeMap<String, String> params(String key, String id) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put(key, id);
        map.put("sign", SignUtil.getMd5(map));
        return map;
    }

    /**
     * 查出与该订单一起处理的子订单
     */
    public static void dealWith(Context context, String order_id, OnDealWithListener listener) {
        new RxHttp<BaseListResult<OrderDealWithItem>>().send(ApiManager.getService().getDealWithOrder(params("order_id", order_id)),
                new Response<BaseListResult<OrderDealWithItem>>(context) {
                    @Override
                    public void onSuccess(BaseListResult<OrderDealWithItem> result) {
                        // Only success reaches the listener. A failed request leaves it uncalled.
                        listener.onResult(result.data);
                    }
                });
    }

    public static void cancelOrder(Context context, String order_id) {
        new RxHttp<BaseResult>().send(ApiManager.getService().cancelOrder(params("order_id", order_id)),
                new Response<BaseResult>(context) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        ToastCommom.createToastConfig().ToastShow(context, "取消成功");
                        EventBus.getDefault().post(new OrderCancel());
                    }
                });
    }

    public static void deleteOrder(Context context, String order_id) {
        new RxHttp<BaseResult>().send(ApiManager.getService().deleteOrder(params("order_id", order_id)),
                new Response<BaseResult>(context) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        ToastCommom.createToastConfig().ToastShow(context, "删除成功");
                        // order_id must be a decimal integer string, because parseInt throws
                        // NumberFormatException otherwise. The parsed id is carried on
                        // OrderDelete.
                        EventBus.getDefault().post(new OrderDelete(Integer.parseInt(order_id)));
                    }
                });
    }

    /**
     * Confirmation is keyed by child_order_id, unlike cancel and delete, which take order_id.
     */
    public static void confirmOrder(Context context, String child_order_id) {
        new RxHttp<BaseResult>().send(ApiManager.getService().confirmOrder(params("child_order_id", child_order_id)),
                new Response<BaseResult>(context) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        ToastCommom.createToastConfig().ToastShow(context, "收货成功");
                        EventBus.getDefault().post(new OrderConfirm());
                    }
                });
    }
}
