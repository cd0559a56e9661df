/*
 * Shows the message center with two entries, which open the order or the system message list, each
 * with an unread badge. onResume requests both counts each time the screen returns to view, so the
 * badges update after coming back from a list. getNumber sends one signed request per info_type
 * and writes the count into the badge view it was given.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.bean.net.MessageNumber;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.home.MessageListActivity;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * 消息中心：订单消息（info_type 3）、系统消息（info_type 1），各显示未读数
 */
public class MessageActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MessageActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("消息中心");
    }

    @Override
    public void initListener() {
        findViewById(R.id.ll_order_message).setOnClickListener(v -> MessageListActivity.launch(mActivity, MessageListActivity.ORDER));
        findViewById(R.id.ll_system_message).setOnClickListener(v -> MessageListActivity.launch(mActivity, MessageListActivity.SYSTEM));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Info_type "3" feeds the order badge and "1" feeds the system badge. The two requests run
        // independently, so either badge can update without the other.
        getNumber("3", findViewById(R.id.tv_order_number));
        getNumber("1", findViewById(R.id.tv_system_number));
    }

    private void getNumber(String info_type, TextView tv_number) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("info_type", info_type);
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<MessageNumber>().send(ApiManager.getService().getMessageNumber(map),
                new Response<MessageNumber>(mActivity, 0) {
                    @Override
                    public void onSuccess(MessageNumber result) {
                        // Counts above 99 show as "99+": 150 gives "99+" and 42 gives "42". A
                        // count of zero or less hides the badge entirely.
                        tv_number.setText(result.data > 99 ? "99+" : result.data + "");
                        tv_number.setVisibility(result.data > 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
