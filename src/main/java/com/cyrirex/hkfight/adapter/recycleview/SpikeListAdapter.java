/*
 * Binds spike list product rows: image, title, sold count, spike and buy prices, and a progress
 * bar, with the robbed overlay shown when the item is finished. The status button and the whole
 * row both open the goods detail screen.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.HomeSpikeItem;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;

public class SpikeListAdapter extends BaseQuickAdapter<HomeSpikeItem, BaseViewHolder> {

    public SpikeListAdapter() {
        super(R.layout.item_spike_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSpikeItem item) {
        int position = helper.getAdapterPosition();
        TextView price_ago = helper.getView(R.id.tv_former_price);
        // Strikes through the former-price text, which is filled with the buy price below.
        price_ago.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tvSnap = helper.getView(R.id.tv_status);
        ImageView iv_product = helper.getView(R.id.iv_product);
        RelativeLayout rl_robbed = helper.getView(R.id.rl_robbed);
        ProgressBar progressBar = helper.getView(R.id.progressbar);

        ImageUtil.loadNet(mContext, iv_product, item.logo);
        // The robbed overlay is shown only when finish equals exactly 1; any other value hides it.
        rl_robbed.setVisibility(item.finish == 1 ? View.VISIBLE : View.GONE);
        // has_been is scaled by 100 and truncated to an int, so 0.456 sets progress 45 and 1.0
        // sets 100.
        progressBar.setProgress((int) (item.has_been * 100.0));
        helper.setText(R.id.tv_title, item.product_name)
                .setText(R.id.tv_progress, item.getRate())
                .setText(R.id.tv_specification, "已抢" + item.cases_num + "件")
                .setText(R.id.tv_price, item.getSpikePrice() + "")
                .setText(R.id.tv_former_price, item.getBuyPrice() + "");

        // Both listeners open the same detail screen by choose_product_id and require an Activity
        // context.
        tvSnap.setOnClickListener(v -> GoodsDetailActivity.launch((Activity) mContext, item.choose_product_id));
        helper.getView(R.id.ll_root).setOnClickListener(v -> GoodsDetailActivity.launch((Activity) mContext, item.choose_product_id));

    }

}
