/*
 * Shows one points-exchange order. The order id comes from the launching Intent and is sent, with
 * the user id and a signature, to fetch the order details. The result fills the bound views. A
 * status of 2 stores the shipment number in tvStatus's tag, which onClick later reads to open the
 * logistics screen, so the tag and the label text must stay in step.
 */
package com.cyrirex.hkfight.ui.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.net.IntegralExchangeInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.mine.LogisticsActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.RoundImageView;

import java.util.TreeMap;

/**
 * 兑换记录详情
 */

public class ExchangeDetailActivity extends BaseActivity {

    /**
     * The id travels as the "id" string extra. initView reads it back under the same key.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, ExchangeDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * These fields stay package-visible and unassigned here because
     * ExchangeDetailActivity_ViewBinding fills them by view id and nulls them again in unbind.
     */
    RoundImageView ivImage;
    TextView tvName;
    TextView tvIntegral;
    TextView tvTime;
    TextView tvStatusExplain;
    TextView tvStatus;
    TextView tvAddressExplain;
    TextView tvAddress;

    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_record_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("兑换记录详情");
        id = getIntent().getStringExtra("id");

    }

    @Override
    public void loadData() {
        super.loadData();

        // TreeMap keeps the keys in sorted order, and sign is computed over the entries already
        // present, so here it covers only user_id and integral_order_id. Any new parameter must be
        // put in before the sign line to be included.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        // If the extra was absent, id is null and the concatenation sends the text "null".
        map.put("integral_order_id", id + "");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<IntegralExchangeInfo>>().send(ApiManager.getService().getIntegralExchangeInfo(map),
                new Response<BaseResult<IntegralExchangeInfo>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<IntegralExchangeInfo> result) {
                        showContent();
                        // result.data is passed on unchecked. setData dereferences every field of
                        // it.
                        setData(result.data);

                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });


    }

    private void setData(IntegralExchangeInfo object) {
        ImageUtil.loadNetRound(mContext, ivImage, object.logo);
        tvName.setText(object.integral_product_name);
        tvIntegral.setText(object.getIntegral() + "积分");
        tvTime.setText("兑换时间：" + object.createtime);
        tvAddressExplain.setText("收货地址");
        // Only statuses 1 and 2 change the status views. Any other value leaves them as the layout
        // defines them.
        if (object.status == 1) {
            tvStatusExplain.setText("订单状态");
            tvStatus.setText("待发货");

        } else if (object.status == 2) {
            tvStatusExplain.setText("订单状态");
            tvStatus.setText("查看物流");
            // The shipment number is parked in the view's tag so onClick can recover it without
            // keeping the whole response.
            tvStatus.setTag(object.post_no);
            tvStatus.setBackgroundResource(R.drawable.shape_line_red50);
        }

        // The three lines read, for example, recipient, then " phone" with a leading space, then
        // address, each separated by a newline.
        tvAddress.setText("收件人：" + object.concat + "\n 电话： " + object.concat_phone + "\n地址：" + object.address);
    }

    public void onClick() {
        // The label text stands in for the status here. Only status 2 sets "查看物流", and that is
        // also the only branch that sets the tag cast to String below.
        if (tvStatus.getText().toString().trim().equals("查看物流")) {
            LogisticsActivity.launch(mActivity, (String) tvStatus.getTag());
        }
    }
}
