/*
 * Binds goods rows on an order-confirmation screen: product image, name, spec, price and quantity
 * from OrderSettleGoods. An order-way label is added, shown only when the adapter was built with
 * self_lift true.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.order.OrderSettleGoods;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.toast.DialogUtil;

public class EnsureOrderGoodsAdapter extends BaseQuickAdapter<OrderSettleGoods, BaseViewHolder> {


    boolean  self_lift;

    public EnsureOrderGoodsAdapter(boolean  self_lift) {
        super(R.layout.item_ensure_order_goods, null);
        this.self_lift =self_lift;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSettleGoods item) {

        int position =helper.getAdapterPosition();

        ImageView ivProduct =helper.getView(R.id.iv_product);
        TextView tvOrderWay = helper.getView(R.id.tv_order_way);
        ImageUtil.loadNetRound(mContext,ivProduct,item.logo);

        // Quantity is prefixed, so a num of 3 reads 数量x3, and the spec line is likewise prefixed
        // with 规格：.
        helper.setText(R.id.tv_title,item.product_name).setText(R.id.tv_specification,"规格："+item.norm).setText(R.id.tv_price,item.getPrice()).setText(R.id.tv_number,"数量x"+item.num);

        tvOrderWay.setVisibility(self_lift?View.VISIBLE:View.GONE);

        // Set on every row but reachable only when self_lift shows the label; the tap opens
        // DialogUtil.showMailPointDialog with this item's childMerchant.
        tvOrderWay.setOnClickListener(v -> {

            DialogUtil.showMailPointDialog(mContext,item.childMerchant);

        });

    }


}
