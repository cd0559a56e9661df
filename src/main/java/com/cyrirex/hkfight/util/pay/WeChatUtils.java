/*
 * Lazily created singleton holding one IWXAPI. wechatPay registers the app id given by the server
 * and sends a PayReq filled field by field from a WxBean.
 */
package com.cyrirex.hkfight.util.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：按服务端下单参数调起微信，结果由 wxapi.WXPayEntryActivity 以 PayResultEvent 发出
 */
public class WeChatUtils {
    private static WeChatUtils instance;
    private final IWXAPI api;

    private WeChatUtils(Context context) {
        // Built from the application context so the singleton does not hold on to an Activity. The
        // first caller's context fixes the instance.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
    }

    public static WeChatUtils getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatUtils(context);
        }
        return instance;
    }

    public void wechatPay(WxBean bean) {
        // Registration happens on every pay call, using the app id from the server.
        api.registerApp(bean.appid);
        PayReq req = new PayReq();
        req.appId = bean.appid;
        req.partnerId = bean.partnerid;
        req.prepayId = bean.prepayid;
        req.packageValue = bean.packageValue;
        req.nonceStr = bean.noncestr;
        req.timeStamp = bean.timestamp;
        req.sign = bean.sign;
        api.sendReq(req);
    }
}
