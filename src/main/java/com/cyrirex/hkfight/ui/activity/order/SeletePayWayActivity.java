/*
 * Pays an order that has already been submitted. Three parallel arrays map each payment row to the
 * way code sent to the server and to its tick icon, and select keeps payWay and the ticks in step,
 * starting on the first way. The confirm button passes the order id and payWay to PayUtil. Its
 * callback and a PayResultEvent both open PayResultActivity with the outcome.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.bean.net.BalanceList;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.net.PayUtil;
import com.cyrirex.hkfight.util.pay.PayResultEvent;

import java.util.TreeMap;

/**
 * 提交订单后选择支付方式并支付（"1" 支付宝、"2" 支付宝香港、"3" 微信、"5" 余额），结果进入 PayResultActivity
 */
public class SeletePayWayActivity extends BaseActivity {

    /**
     * The arrays are read by the same index: entry i of PAY_WAYS is the code chosen by row
     * ITEMS[i] and marked by icon ICONS[i], so the three must keep the same length and order.
     */
    private static final String[] PAY_WAYS = {"1", "2", "3", "5"};
    private static final int[] ITEMS = {R.id.ll_pay_ali, R.id.ll_pay_ali_hk, R.id.ll_pay_wechat, R.id.ll_pay_balance};
    private static final int[] ICONS = {R.id.iv_pay_ali, R.id.iv_pay_ali_hk, R.id.iv_pay_wechat, R.id.iv_pay_balance};

    private int order_id;
    private boolean isBulk;
    private String payWay;

    public static void launch(Activity activity, int order_id, String payMoney, boolean isBulk) {
        Intent intent = new Intent(activity, SeletePayWayActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("payMoney", payMoney);
        intent.putExtra("isBulk", isBulk);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selete_pay_way;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("选择支付方式");
        // The id is -1 when the extra is missing.
        order_id = getIntent().getIntExtra("order_id", -1);
        isBulk = getIntent().getBooleanExtra("isBulk", false);
        ((TextView) findViewById(R.id.tv_money)).setText("HK$" + getIntent().getStringExtra("payMoney"));
        // Selecting index 0 up front means payWay is already set when the confirm button is first
        // pressed.
        select(0);
    }

    @Override
    public void loadData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        // Asks for only the first page with one record; the callback reads the balance from
        // getData2 of that response.
        map.put("count", "1");
        map.put("page", "1");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BalanceList>().send(ApiManager.getService().getBalanceList(map), new Response<BalanceList>(mActivity, 0) {
            @Override
            public void onSuccess(BalanceList result) {
                ((TextView) findViewById(R.id.tv_balance)).setText("余额：HK$" + result.getData2());
            }
        });
    }

    @Override
    public void initListener() {
        for (int i = 0; i < ITEMS.length; i++) {
            // Copied into an effectively final local so each lambda keeps its own row index.
            int index = i;
            findViewById(ITEMS[i]).setOnClickListener(v -> select(index));
        }
        findViewById(R.id.tv_sure).setOnClickListener(v -> PayUtil.pay(mActivity, order_id, payWay, "1",
                isSuccess -> PayResultActivity.launch(mActivity, order_id, isSuccess, isBulk)));
    }

    private void select(int index) {
        // For example, index 2 sets payWay to "3" and shows the selected icon only on ICONS[2].
        payWay = PAY_WAYS[index];
        for (int i = 0; i < ICONS.length; i++) {
            ((ImageView) findViewById(ICONS[i])).setImageResource(i == index ? R.mipmap.gwcxz : R.mipmap.gwcmx);
        }
    }

    @Override
    public void onEvent(Object event) {
        // A status of 0 counts as success; any other status opens the result screen as a failure.
        if (event instanceof PayResultEvent) {
            PayResultActivity.launch(mActivity, order_id, ((PayResultEvent) event).status == 0, isBulk);
        }
    }
}
