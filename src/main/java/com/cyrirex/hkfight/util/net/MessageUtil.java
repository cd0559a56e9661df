/*
 * Requests the current user's unread message count with a request signed over user_id only, and
 * reports result.data to the listener. Only a successful response reaches the listener.
 */
package com.cyrirex.hkfight.util.net;

import android.content.Context;

import com.cyrirex.hkfight.bean.net.MessageNumber;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * 未读消息数
 */
public class MessageUtil {

    public interface OnNumberListener {
        void onNumber(int number);
    }

    public static void getNumber(Context context, OnNumberListener listener) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<MessageNumber>().send(ApiManager.getService().getMessageNumber(map),
                new Response<MessageNumber>(context, 0) {
                    @Override
                    public void onSuccess(MessageNumber result) {
                        // listener is called without a null check, so callers must pass one.
                        listener.onNumber(result.data);
                    }
                });
    }
}
