/*
 * Renders recommended products on a detail page as a rounded image, a name and a member price.
 * Tapping a row opens the product detail screen for that item's choose_product_id.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.weight.RoundSquareImageView;

public class GoodRecommentInDetailAdapter extends BaseQuickAdapter<HomeGoods, BaseViewHolder> {
    public GoodRecommentInDetailAdapter() {
        super(R.layout.item_goods_recomment_indetail, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoods bean) {
        int adapterPosition = helper.getAdapterPosition();
        RoundSquareImageView iv_image = helper.getView(R.id.iv_image);
        ImageUtil.loadNetRound(mContext, iv_image, bean.logo);
        helper.setText(R.id.tv_name, bean.product_name);
        // The price is shown as the literal prefix "会员$" followed by whatever getVip_price
        // returns.
        helper.setText(R.id.tv_price, "会员$" + bean.getVip_price());
        // The cast requires mContext to be an Activity.
        helper.getView(R.id.ll_root).setOnClickListener(v -> GoodsDetailActivity.launch((Activity) mContext, bean.choose_product_id));
    }
}
