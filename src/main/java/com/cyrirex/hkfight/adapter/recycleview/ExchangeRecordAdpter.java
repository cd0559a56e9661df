/*
 * Binds points-exchange record rows from IntegralExchangeItem, showing image, product name, points
 * cost and exchange time. A tap opens ExchangeDetailActivity for the row's order.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.net.IntegralExchangeItem;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.integral.ExchangeDetailActivity;
import com.cyrirex.hkfight.weight.RoundImageView;

public class ExchangeRecordAdpter extends BaseQuickAdapter<IntegralExchangeItem,BaseViewHolder> {

    public ExchangeRecordAdpter() {
        super(R.layout.item_exchange_record, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralExchangeItem item) {

        int position = helper.getAdapterPosition();

        RoundImageView ivImage = helper.getView(R.id.iv_image);
        ImageUtil.loadNetRound(mContext,ivImage,item.logo);

        // Points get a 积分 suffix and the time a 兑换时间： prefix, so an integral of 200 reads 200积分.
        helper.setText(R.id.tv_name,item.integral_product_name).setText(R.id.tv_integral,item.getIntegral()+"积分").setText(R.id.tv_time,"兑换时间："+item.createtime);

        helper.getView(R.id.ll_root).setOnClickListener(v -> {
            // The order id is turned into a string for launch, so 42 becomes "42"; this launch
            // takes mContext directly, with no Activity cast.
            ExchangeDetailActivity.launch(mContext,item.integral_order_id+"");
        });


    }
}
