/*
 * Shows brands using the same item_category_goods tile as the sub-category list. The name and logo
 * come from BrandEntity's getters, and tapping the tile opens BrandDetailActivity with the brand's
 * name and id.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.BrandEntity;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.categroy.BrandDetailActivity;

public class CategoryRecommentAdapter extends BaseQuickAdapter<BrandEntity, BaseViewHolder> {

    public CategoryRecommentAdapter() {
        super(R.layout.item_category_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandEntity item) {
        int position = helper.getAdapterPosition();
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getName());
        ImageUtil.loadNet(mContext, ivImage, item.getLogo());
        helper.getView(R.id.ll_root).setOnClickListener((v) -> {
            // mContext is cast to Activity, so the adapter must be given an Activity context or
            // the tap fails with a cast error.
            BrandDetailActivity.launch((Activity) mContext, item.getName(), item.getId());
        });
    }
}
