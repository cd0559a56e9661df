/*
 * Stateless singleton that runs the SDK's blocking payV2 call on a new thread and maps its
 * resultStatus to one of three callbacks on the main thread.
 */
package com.cyrirex.hkfight.util.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：后台线程调起 PayTask，结果回到主线程
 */
public class AlipayUtils {
    private static final AlipayUtils instance = new AlipayUtils();

    public interface OnPayListener {
        void onPaySuccess();

        void onPayFail();

        /** 支付结果确认中 */
        void onPayWait();
    }

    public static AlipayUtils getInstance() {
        return instance;
    }

    public void alipay(Activity activity, String orderSn, OnPayListener listener) {
        new Thread(() -> {
            // payV2 blocks until the pay flow ends, which is why it runs off the main thread.
            Map<String, String> result = new PayTask(activity).payV2(orderSn, true);
            String status = result == null ? null : result.get("resultStatus");
            new Handler(Looper.getMainLooper()).post(() -> {
                // 9000 means success and 8000 means pending. Anything else, including a null
                // result or a missing status, counts as failure.
                if ("9000".equals(status)) {
                    listener.onPaySuccess();
                } else if ("8000".equals(status)) {
                    listener.onPayWait();
                } else {
                    listener.onPayFail();
                }
            });
        }).start();
    }
}
