/*
 * Shows recommended merchants as image tiles loaded from tag_pic. Tapping a tile opens
 * MerchantDetailForNewActivity with the merchant's merchant_id.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.MerchanBean;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.home.MerchantDetailForNewActivity;
import com.cyrirex.hkfight.weight.RoundImageView;

public class CategoryRecommendShopAdapter extends BaseQuickAdapter<MerchanBean, BaseViewHolder> {

    public CategoryRecommendShopAdapter() {
        super(R.layout.item_category_recommend_shop, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchanBean item) {
        int position = helper.getAdapterPosition();
        // The listener is set on the image view itself, which makes up the tile's clickable area.
        helper.getView(R.id.image).setOnClickListener((v) -> {
            MerchantDetailForNewActivity.launch((Activity) mContext, item.merchant_id);
        });
        RoundImageView ivImage = helper.getView(R.id.image);
        ImageUtil.loadNet(mContext, ivImage, item.tag_pic);
    }
}
