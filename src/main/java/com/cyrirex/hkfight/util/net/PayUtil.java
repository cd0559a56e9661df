/*
 * Starts payment for an order. One signed map of user_id, order_id, payway and type is built first
 * and then sent to one of two endpoints, chosen by payWay. WeChat uses getOrderPay1 and hands the
 * WxBean to WeChatUtils. Every other way uses getOrderPay: balance succeeds as soon as the server
 * answers, and any other way passes result.data to AlipayUtils as the order string.
 */
package com.cyrirex.hkfight.util.net;

import android.app.Activity;

import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.pay.AlipayUtils;
import com.cyrirex.hkfight.util.pay.WeChatUtils;
import com.cyrirex.hkfight.util.pay.WxBean;

import java.util.TreeMap;

/**
 * 订单支付。payWay（同 DialogUtil.showPayDialog）："1" 支付宝、"2" 支付宝(港版)、"3" 微信、"5" 余额。
 * 余额由服务端直接扣款；支付宝结果回调 listener；微信结果由 WXPayEntryActivity 以 PayResultEvent 发出。
 */
public class PayUtil {

    public interface OnPayListener {
        void onResult(boolean isSuccess);
    }

    public static void pay(Activity activity, int order_id, String payWay, String type, OnPayListener listener) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("order_id", "" + order_id);
        map.put("payway", payWay);
        map.put("type", type);
        // Keys sort as order_id, payway, type, user_id, so order 15 paid with way 1 signs
        // order_id=15&payway=1&type=<type>&user_id=<id>.
        map.put("sign", SignUtil.getMd5(map));
        if ("3".equals(payWay)) {
            new RxHttp<BaseResult<WxBean>>().send(ApiManager.getService().getOrderPay1(map),
                    new Response<BaseResult<WxBean>>(activity) {
                        @Override
                        public void onSuccess(BaseResult<WxBean> result) {
                            WeChatUtils.getInstance(activity).wechatPay(result.data);
                        }
                    });
            // The WeChat branch ends here, and listener is not called on this path.
            return;
        }
        new RxHttp<BaseResult<String>>().send(ApiManager.getService().getOrderPay(map),
                new Response<BaseResult<String>>(activity) {
                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        // For balance, a successful response is itself the paid result, so no SDK
                        // is invoked.
                        if ("5".equals(payWay)) {
                            listener.onResult(true);
                            return;
                        }
                        AlipayUtils.getInstance().alipay(activity, result.data, new AlipayUtils.OnPayListener() {
                            @Override
                            public void onPaySuccess() {
                                listener.onResult(true);
                            }

                            @Override
                            public void onPayFail() {
                                listener.onResult(false);
                            }

                            @Override
                            public void onPayWait() {
                            }
                        });
                    }
                });
    }
}
