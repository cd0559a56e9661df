/*
 * Shows recharge options as cards that allow a single choice. Each card shows "HK$" plus the
 * price, a rounded banner image and a bonus line built from the item's category. Tapping a card
 * marks that item as the only checked one in the adapter's list and redraws every row, so the red
 * outline moves to the tapped card.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.StorageBannerBanner;
import com.cyrirex.hkfight.global.ImageUtil;

/**
 * 充值余额
 */
public class BalanceRechargeAdapter extends BaseQuickAdapter<StorageBannerBanner, BaseViewHolder> {

    public BalanceRechargeAdapter() {
        super(R.layout.item_member_banner, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageBannerBanner item) {
        int position = helper.getAdapterPosition();
        RelativeLayout rlBg = helper.getView(R.id.rl_bg);
        // The outline is chosen from the item's isCheck flag rather than from the view, so a
        // recycled row always shows its current item's state.
        if (item.isCheck) {
            rlBg.setBackgroundResource(R.drawable.shape_line_red5);
        } else {
            rlBg.setBackgroundResource(R.drawable.shape_line_trans5);
        }
        ImageView ivImage = helper.getView(R.id.iv_image);
        helper.setText(R.id.tv_integral_name, "HK$" + item.getPrice());
        String text = "";
        // Category 2 describes member days and rides: member_days 30 with pick_num 0 gives only
        // the member-days text, and both at zero leave the text empty. Category 3 shows the
        // integral points, and any other category shows nothing.
        if (item.category == 2) {
            if (item.member_days > 0 && item.pick_num > 0) {
                text = "送" + item.member_days + "天会员+1-2人\n两地车单程服务" + item.pick_num + "次";
            } else if (item.member_days > 0 && item.pick_num == 0) {
                text = "送" + item.member_days + "天会员";
            } else if (item.member_days == 0 && item.pick_num > 0) {
                text = "1-2人两地车单程服务" + item.pick_num + "次";
            }
        } else if (item.category == 3) {
            text = "送" + item.integral + "积分";
        } else {
            text = "";
        }
        ImageUtil.loadNetRound(mContext, ivImage, item.getXBannerUrl());
        helper.setText(R.id.tv_days, text);
        rlBg.setOnClickListener((v) -> {
            for (StorageBannerBanner itemData : mData) {
                // The comparison is by reference, so only this exact object is checked even if
                // another item holds the same values.
                if (itemData == item) {
                    itemData.isCheck = true;
                } else {
                    itemData.isCheck = false;
                }
            }
            notifyDataSetChanged();
        });
    }
}
