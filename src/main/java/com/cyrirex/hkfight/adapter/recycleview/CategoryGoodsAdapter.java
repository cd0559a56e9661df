/*
 * Shows sub-category tiles, each with a name and a logo. Tapping a tile opens GoodsListActivity
 * with the type name, parent id and type id.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.CategoryGoodsItem;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsListActivity;

public class CategoryGoodsAdapter extends BaseQuickAdapter<CategoryGoodsItem, BaseViewHolder> {

    public CategoryGoodsAdapter() {
        super(R.layout.item_category_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryGoodsItem item) {
        int position = helper.getAdapterPosition();
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.type_name);
        ImageUtil.loadNet(mContext, ivImage, item.type_logo);
        // The click is set on ll_root, so the whole tile responds, not just the image or the
        // title.
        helper.getView(R.id.ll_root).setOnClickListener((v) -> {
            GoodsListActivity.launch(mContext, item.type_name, item.parent_id, item.type_id);
        });
    }
}
