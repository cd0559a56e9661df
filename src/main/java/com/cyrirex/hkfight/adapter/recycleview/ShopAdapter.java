/*
 * Binds collected-shop rows with name, business hours, address, picture and two markers, and opens
 * the merchant detail screen when a row is tapped.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.MerchanBean;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.home.MerchantDetailForNewActivity;
import com.cyrirex.hkfight.weight.RoundImageView;

public class ShopAdapter extends BaseQuickAdapter<MerchanBean, BaseViewHolder> {


    public ShopAdapter() {
        super(R.layout.item_collect_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchanBean item) {
        int position = helper.getAdapterPosition();
        RoundImageView imageView = helper.getView(R.id.iv_image);
        ImageView tag = helper.getView(R.id.iv_tag);


        helper.setText(R.id.tv_name, item.merchant_name);
        helper.setText(R.id.tv_time, "营业时间:" + item.business_hours);
        helper.setText(R.id.tv_address, "地址:" + item.address);


        TextView tvTag = helper.getView(R.id.tv_tag);
        // The self-operated tag text is set only when shown; hiding it in the other branch keeps a
        // recycled row from showing a stale tag.
        if (item.isSelfOperated()) {
            tvTag.setText("自营");
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }
        ImageUtil.loadNet(mContext, imageView, item.pic);
        // The tag image is visible only when the merchant's coupons flag is true.
        tag.setVisibility(item.coupons ? View.VISIBLE : View.GONE);
        // Requires an Activity context; the detail screen is keyed by merchant_id.
        helper.getView(R.id.ll_root).setOnClickListener(v -> MerchantDetailForNewActivity.launch((Activity) mContext, item.merchant_id));
    }


}
