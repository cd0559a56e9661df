/*
 * Binds refund records to rows that show the pay fee, the child order number, the order's goods, a
 * refund status label and a pickup or direct-mail label. The button, the row and a tap on the
 * nested goods list all open RefundDetailActivity with refund_id, so navigation here is by refund
 * rather than by order.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.OrderBean;
import com.cyrirex.hkfight.ui.activity.order.RefundDetailActivity;

/**
 * 退款列表适配器
 */
public class RefundAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public RefundAdapter() {
        super(R.layout.item_refund, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        int position = helper.getAdapterPosition();
        helper
                .setText(R.id.tv_money, "HK$" + item.getPayFee())
                .setText(R.id.tv_title, "" + item.child_order_no);

        TextView tv_order_way = helper.getView(R.id.tv_order_way);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_btn1 = helper.getView(R.id.tv_btn1);

        // A new layout manager and goods adapter are created on each bind, since OrderGoodsAdapter
        // takes its pickup flag only at construction.
        RecyclerView rv_goods = helper.getView(R.id.rv_goods);
        rv_goods.setLayoutManager(new LinearLayoutManager(mContext));

        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(item.isMention());
        rv_goods.setAdapter(orderGoodsAdapter);

        orderGoodsAdapter.setNewData(item.orderDetailList);

        // 1 : 审核中; 2 : 审核通过; 3 : 已退款; 4 : 退款失败;
        switch (item.status) {
            case 1:
                tv_status.setText("审核中");
                break;
            case 2:
                tv_status.setText("审核通过");
                break;
            case 3:
                tv_status.setText("已退款");
                break;
            case 4:
                tv_status.setText("退款失败");
                break;
        }

        // Derived here from isMention(): true shows self-pickup (自提), false shows direct mail
        // (直邮).
        tv_order_way.setText(item.isMention() ? "自提" : "直邮");
        LinearLayout ll_root = helper.getView(R.id.ll_root);

        // The button and the row open the same refund details.
        tv_btn1.setOnClickListener(v -> {
            RefundDetailActivity.launch(mContext, item.refund_id);
        });

        ll_root.setOnClickListener(v -> {
            RefundDetailActivity.launch(mContext, item.refund_id);
        });
        // Same forwarding as the order adapters: an ACTION_UP on the goods list triggers the row
        // click, and returning false lets the RecyclerView still handle the touch.
        rv_goods.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ll_root.performClick();
            }
            return false;
        });
    }
}
