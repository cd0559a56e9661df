/*
 * Renders group-buy listings with image, title, group progress, items sold, the current price and
 * a struck-through former price. Both the status label and the whole row open the product detail
 * screen for choose_product_id.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.GroupListItem;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;

public class GroupListAdapter extends BaseQuickAdapter<GroupListItem, BaseViewHolder> {
    public GroupListAdapter() {
        super(R.layout.item_group_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupListItem bean) {
        int position = helper.getAdapterPosition();
        TextView tv_former_price = helper.getView(R.id.tv_former_price);
        // Setting STRIKE_THRU_TEXT_FLAG on the paint draws a line through the former price.
        tv_former_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tv_status = helper.getView(R.id.tv_status);
        ImageView iv_product = helper.getView(R.id.iv_product);
        RelativeLayout rl_robbed = helper.getView(R.id.rl_robbed);
        ImageUtil.loadNet(mContext, iv_product, bean.logo);
        // Counts are joined into text, e.g. bulk_num 3 and in_num 2 give "3人团，2人已参团", and
        // cases_num 5 gives "已拼5件"; prices are prefixed with "" to turn them into strings.
        helper.setText(R.id.tv_title, bean.product_name)
                .setText(R.id.tv_group_status, bean.bulk_num + "人团，" + bean.in_num + "人已参团")
                .setText(R.id.tv_group_number, "已拼" + bean.cases_num + "件")
                .setText(R.id.tv_price, "" + bean.getSpikePrice())
                .setText(R.id.tv_former_price, "" + bean.getBuyPrice());
        // The status label and the row root both launch the same detail screen, and both need
        // mContext to be an Activity.
        tv_status.setOnClickListener(v -> {
            GoodsDetailActivity.launch((Activity) mContext, bean.choose_product_id);
        });
        helper.getView(R.id.ll_root).setOnClickListener(v -> {
            //团中 商品详情
            GoodsDetailActivity.launch((Activity) mContext, bean.choose_product_id);
        });

    }
}
