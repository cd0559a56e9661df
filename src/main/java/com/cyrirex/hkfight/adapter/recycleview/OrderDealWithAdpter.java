/*
 * Shows one row per order in the batch-handling list: the child order number, the product count in
 * parentheses, and the pay fee prefixed with HK$.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.OrderDealWithItem;

/**
 * 批量处理適配器
 */
public class OrderDealWithAdpter extends BaseQuickAdapter<OrderDealWithItem, BaseViewHolder> {

    public OrderDealWithAdpter() {
        super(R.layout.item_order_dealwith, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderDealWithItem item) {
        int position = helper.getAdapterPosition();

        // The fee comes from getPay_fee rather than the getPayFee used for OrderBean rows, and
        // these rows set no click handling.
        helper
                .setText(R.id.tv_name, "订单编号：" + item.child_order_no)
                .setText(R.id.tv_number, "（共" + item.product_num + "件）")
                .setText(R.id.tv_price, "HK$" + item.getPay_fee());
    }
}
