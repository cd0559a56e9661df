/*
 * Claims a coupon through a signed request for the current user. The two-argument overload makes
 * the same call with no listener, for callers that rely on the EventBus post alone.
 */
package com.cyrirex.hkfight.util.net;

import android.content.Context;

import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.eventbus.ReceiveCouponSuccess;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.ToastCommom;
import com.cyrirex.hkfight.util.SignUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.TreeMap;

/**
 * 领取优惠券
 */
public class CouponUtil {

    /**
     * Fired only after a successful claim.
     */
    public interface OnReceiveListener {
        void onSuccess();
    }

    public static void receiveCoupon(Context context, String coupons_id) {
        receiveCoupon(context, coupons_id, null);
    }

    /**
     * 领取成功后提示、发出 ReceiveCouponSuccess，再回调 listener（可为 null）
     */
    public static void receiveCoupon(Context context, String coupons_id, OnReceiveListener listener) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("coupons_id", coupons_id);
        // Keys sort as coupons_id then user_id, so coupon 12 for user 7 signs
        // coupons_id=12&user_id=7.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().getCouponReceive(map),
                new Response<BaseResult>(context) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        ToastCommom.createToastConfig().ToastShow(context, "领取成功");
                        EventBus.getDefault().post(new ReceiveCouponSuccess());
                        // The null check allows the short overload, which passes null.
                        if (listener != null) listener.onSuccess();
                    }
                });
    }
}
