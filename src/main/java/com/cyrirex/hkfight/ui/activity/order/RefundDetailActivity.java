/*
 * Shows the details of a single refund request, fetched by its refund ID. initView reads the ID
 * from the Intent. loadData sends a signed request and passes the result to setData, which sets
 * the status header, the failure-reason block, the goods list, the order and payment fields, and
 * the optional problem description.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.OrderGoodsAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.RefundInfo;
import com.cyrirex.hkfight.bean.RefundOrderInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

public class RefundDetailActivity extends BaseActivity {
    RecyclerView rvGoods;
    TextView tvStatus;
    TextView tvStatus1;
    ImageView ivStatus;
    TextView tvRefundReason;//退款原因
    TextView tvRefundTime;//提交时间
    TextView tvFailReason;//审核失败说明
    TextView tvFailTime;//审核时间
    TextView tvRefundContent;//问题描述
    LinearLayout llRefundContent;//问题描述布局
    LinearLayout ll_failed_reason;//审核失败说明布局
    TextView tvPayMoney;
    TextView tvCreateTime;//下单时间
    TextView tvPayTime;//支付时间
    TextView tv_pay_way;//支付方式
    TextView tvNumber;//订单号
    TextView tv_merchant_name;
    private int refund_id;

    /**
     * Uses NEW_TASK so a non-activity Context can start it, and CLEAR_TOP so an existing instance
     * in the task, along with everything above it, is reused instead of stacking a new one.
     */
    public static void launch(Context context, int refund_id) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra("refund_id", refund_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra becomes -1, which is still sent as refund_id.
        refund_id = getIntent().getIntExtra("refund_id", -1);
        setBackTitle("退款详情");
    }

    @Override
    public void loadData() {
        // Base-class loading runs first; isLoad, passed to Response below, is inherited from that
        // base.
        super.loadData();
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("user_id", GlobalParam.getUserId());
        paramsMap.put("refund_id", refund_id + "");
        // The signature covers only user_id and refund_id, because it is computed before the sign
        // key is added to the sorted map.
        paramsMap.put("sign", SignUtil.getMd5(paramsMap));
        RxHttp<BaseResult<RefundInfo>>httpManager=new RxHttp<>();
        httpManager.send(ApiManager.getService().getRefundInfo(paramsMap),new Response<BaseResult<RefundInfo>>(isLoad,mActivity) {

            @Override
            public void onSuccess(BaseResult<RefundInfo> result) {
                showContent();
                setData(result.data);
            }

            @Override
            public void onErrorShow(String s) {
                showError(s);
            }
        });
    }

    /**
     * Requires the view fields to be bound and info.childOrder to be non-null; both are
     * dereferenced without checks. A status outside 1 to 4 matches no case, so the header views
     * keep whatever they showed before.
     */
    private void setData(RefundInfo info) {
        switch (info.status) {
            case 1://审核中
                tvStatus.setText("审核中");
                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.shzan);
                ll_failed_reason.setVisibility(View.GONE);

                break;
            // Statuses 2, 3 and 4 all show the review-result block; only status 1, under review,
            // hides it.
            case 2://审核通过
                tvStatus.setText("审核通过");
                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.shtgan);
                ll_failed_reason.setVisibility(View.VISIBLE);

                break;
            case 3://已退款
                tvStatus.setText("已退款");
                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.shtgan);
                ll_failed_reason.setVisibility(View.VISIBLE);

                break;
            case 4://审核失败
                tvStatus.setText("审核失败");
                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.tksban);
                ll_failed_reason.setVisibility(View.VISIBLE);
                ll_failed_reason.setVisibility(View.VISIBLE);
                break;
        }
        RefundOrderInfo order = info.childOrder;
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh adapter is created on every setData call, built with the order's isMention flag,
        // and replaces any earlier one.
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(order.isMention());
        rvGoods.setAdapter(orderGoodsAdapter);
        orderGoodsAdapter.setNewData(order.orderDetailList);
        tv_merchant_name.setText(order.merchant_name);
        tvNumber.setText("订单编号：" + order.child_order_no);
        tvPayMoney.setText("实付金额：HK￥" +order.getPay_fee());
        tvCreateTime.setText("下单时间：" + order.createtime);
        tvPayTime.setText("支付时间：" + order.paytime);
        tvRefundReason.setText(info.reason);
        tvRefundTime.setText("提交时间：" + info.createtime);
        tv_pay_way.setText("支付方式：" + order.getPayWay());
        // An empty or null description hides its whole row instead of showing a blank field.
        if (TextUtils.isEmpty(info.content)) {
            llRefundContent.setVisibility(View.GONE);
        } else {
            llRefundContent.setVisibility(View.VISIBLE);
            tvRefundContent.setText(info.content);
        }
        // The review note and review time are always filled in, even when their block was hidden
        // for status 1.
        tvFailReason.setText(info.check_info);
        tvFailTime.setText("审核时间：" + info.audit_time);
    }
}
