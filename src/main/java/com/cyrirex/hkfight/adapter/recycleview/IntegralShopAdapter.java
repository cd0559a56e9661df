/*
 * Binds a points-shop product card: a network image, the name, its points cost with the 积分 suffix
 * and a struck-through HK$ price. Tapping the card opens the points product detail for
 * integral_product_id.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.net.IntegralGoodsItem;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.integral.IntegralGoodsDetailActivity;
import com.cyrirex.hkfight.weight.TopRoundImageSquareView;

public class IntegralShopAdapter extends BaseQuickAdapter<IntegralGoodsItem, BaseViewHolder> {

    public IntegralShopAdapter() {
        super(R.layout.item_integral_shop_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralGoodsItem item) {
        int position = helper.getAdapterPosition();
        TopRoundImageSquareView ivImage = helper.getView(R.id.iv_image);
        ImageUtil.loadNet(mContext, ivImage, item.logo);
        // The cost text is getIntegral() followed by 积分, so 200 points shows "200积分". The price is
        // getPrice() prefixed with "HK$".
        helper.setText(R.id.tv_name, item.product_name)
                .setText(R.id.tv_price, item.getIntegral() + "积分")
                .setText(R.id.tv_advance_price, "HK$" + item.getPrice());
        TextView tv_advance_price = helper.getView(R.id.tv_advance_price);
        tv_advance_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置删除线

        // The listener is set on each bind, so a recycled card opens the product bound to it now.
        helper.getView(R.id.ll_root).setOnClickListener(v -> {
            IntegralGoodsDetailActivity.launch((Activity) mContext, item.integral_product_id);
        });
    }
}
