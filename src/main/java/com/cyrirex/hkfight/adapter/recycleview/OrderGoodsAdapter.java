/*
 * Lists the goods inside one order row. OrderAdapter, OrderGroupAdapter and RefundAdapter each
 * create one on every bind, passing the order's isMention() as the self_lift flag.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.OrderGoodsBean;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.toast.DialogUtil;

/**
 * 订单商品列表适配器
 */
public class OrderGoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's life, so a whole goods list shares one pickup mode; the owning
     * adapters build a new adapter on each bind rather than changing this flag.
     */
    boolean self_lift;//是否自提

    public OrderGoodsAdapter(boolean self_lift) {
        super(R.layout.item_order_goods, null);
        this.self_lift = self_lift;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
        int position = helper.getAdapterPosition();

        TextView tv_order_way = helper.getView(R.id.tv_order_way);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        ImageView iv_product = helper.getView(R.id.iv_product);
        ImageUtil.loadNetRound(mContext, iv_product, item.logo);
        helper
                .setText(R.id.tv_title, item.name)
                .setText(R.id.tv_specification, "规格：" + item.norm)
                .setText(R.id.tv_price, item.getPrice())
                .setText(R.id.tv_number, "数量x" + item.num);

        // The icon is hidden and the pickup-point link is shown only for self-pickup orders. Both
        // are set on every bind, so a recycled row doesn't keep another order's state.
        iv_icon.setVisibility(View.GONE);
        tv_order_way.setVisibility(self_lift ? View.VISIBLE : View.GONE);
        // The pickup-point link opens a dialog built from the item's childMerchant.
        tv_order_way.setOnClickListener(v -> {
            DialogUtil.showMailPointDialog(mContext, item.childMerchant);
        });
    }
}
