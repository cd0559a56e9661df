/*
 * Handles JPush broadcasts. It logs every intent's extras, then branches on the intent action.
 * Only a tapped notification leads to navigation: info_type and param are read from the extra
 * JSON, and the matching order, refund, sign-in, coupon, order-list or system-message screen
 * opens. Registration, notification arrival, rich-push and connection events are only logged, and
 * custom messages are also passed to processCustomMessage.
 */
package com.cyrirex.hkfight.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import com.cyrirex.hkfight.bean.eventbus.OrderCancel;
import com.cyrirex.hkfight.ui.activity.home.MessageListActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineCouponActivity;
import com.cyrirex.hkfight.ui.activity.mine.SignActivity;
import com.cyrirex.hkfight.ui.activity.order.MineOrderActivity;
import com.cyrirex.hkfight.ui.activity.order.OrderDetailActivity;
import com.cyrirex.hkfight.ui.activity.order.RefundDetailActivity;
import com.cyrirex.hkfight.ui.fragment.order.OrderFragment;
import com.cyrirex.hkfight.util.LogUtil;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every exception is caught and logged here, so a bad payload (for example a missing
        // info_type) opens nothing.
        try {
            Bundle bundle = intent.getExtras();
            // The extras are printed before the action is checked, so every broadcast is logged
            // whatever its action.
            LogUtil.e(printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // param must also be present and an integer, because getInt throws otherwise and
                // the catch below then drops the tap.
                JSONObject extraJson = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                LogUtil.e(extraJson.toString());
                int info_type = extraJson.getInt("info_type");
                int param = extraJson.getInt("param");
                // 订单 跳转订单详情
                if (info_type == 1) {
                    // OrderCancel reaches any EventBus subscribers before the detail screen opens;
                    // only types 1 and 2 post it.
                    EventBus.getDefault().post(new OrderCancel());
                    OrderDetailActivity.launch(context, param);
                } else if (info_type == 2) { // 退款 跳转退款详情
                    EventBus.getDefault().post(new OrderCancel());
                    RefundDetailActivity.launch(context, param);
                } else if (info_type == 3) { // 签到提醒 跳转签到
                    SignActivity.launch(context);
                } else if (info_type == 4) { // 优惠券提醒 跳转我的优惠券
                    MineCouponActivity.launch(context);
                } else if (info_type == 5) { // 订单 跳转订单列表
                    MineOrderActivity.launch(context, OrderFragment.ALL);
                } else { // 跳转系统消息
                    MessageListActivity.launch(context, MessageListActivity.SYSTEM);
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Logger.e(TAG, "[MyReceiver] " + e);
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each extra becomes a newline-led key/value line. The notification id and the connection
        // flag are read with typed getters, EXTRA is expanded one line per JSON field, and every
        // other key uses the generic get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA is logged and skipped, so it adds no line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed EXTRA is only logged here; the loop goes on with the remaining
                    // keys, so one bad value does not stop the dump.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {

    }
}
