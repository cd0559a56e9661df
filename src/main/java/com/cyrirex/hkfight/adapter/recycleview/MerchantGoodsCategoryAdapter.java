/*
 * Lists one merchant's goods categories by name. Tapping a row opens the goods list for that
 * category, together with the merchant id given at construction.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.net.HomeCategory;
import com.cyrirex.hkfight.ui.activity.home.MerchantGoodsListActivity;

public class MerchantGoodsCategoryAdapter extends BaseQuickAdapter<HomeCategory, BaseViewHolder> {
    /**
     * The id is fixed per adapter instance, so every row opens lists for the same merchant.
     */
    int merchant_id;

    public MerchantGoodsCategoryAdapter(int merchant_id) {
        super(R.layout.item_merchant_goods_category, null);
        this.merchant_id = merchant_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCategory item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_title, item.getType_name());
        helper.getView(R.id.ll_root).setOnClickListener(v -> {
            MerchantGoodsListActivity.launch((Activity) mContext, item, merchant_id);
        });
    }

    private void addTextView(String text) {
    }
}
