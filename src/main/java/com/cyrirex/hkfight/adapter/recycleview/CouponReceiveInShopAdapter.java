/*
 * Styles coupon rows in a shop screen from a single type fixed at construction, not from each
 * item. Type 0 uses the my_coupon_wsy_bg background, base-color text and a visible use button. Any
 * other type uses the my_coupon_ysy_bg background, grey text and no button.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;

public class CouponReceiveInShopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Read on every bind, so all rows share one style; changing the style needs a new adapter.
     */
    private int type;

    public CouponReceiveInShopAdapter(int type) {
        super(R.layout.item_coupon_receive, null);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        int position =helper.getAdapterPosition();

        RelativeLayout llRoot = helper.getView(R.id.ll_root);

        TextView tvUnit = helper.getView(R.id.tv_money_unit);

        TextView tvMoney = helper.getView(R.id.tv_money);

        TextView tvComplain = helper.getView(R.id.tv_complain);

        TextView tvName = helper.getView(R.id.tv_name);

        TextView tvTime = helper.getView(R.id.tv_time);

        TextView tvUse = helper.getView(R.id.tv_use);

        ImageView ivSelete = helper.getView(R.id.iv_selete);

        // Reset on each bind so a recycled row never keeps a visible select icon.
        ivSelete.setVisibility(View.GONE);
        // Both branches set the background, all three text colors and the button visibility, so a
        // recycled row carries nothing over between styles.
        switch (type){
            case 0:
                llRoot.setBackgroundResource(R.mipmap.my_coupon_wsy_bg);
                tvUnit.setTextColor(mContext.getResources().getColor(R.color.baseColor));
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.baseColor));
                tvComplain.setTextColor(mContext.getResources().getColor(R.color.baseColor));
                tvUse.setVisibility(View.VISIBLE);
                break;
            default:
                llRoot.setBackgroundResource(R.mipmap.my_coupon_ysy_bg);
                tvUnit.setTextColor(mContext.getResources().getColor(R.color.grayText));
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.grayText));
                tvComplain.setTextColor(mContext.getResources().getColor(R.color.grayText));
                tvUse.setVisibility(View.GONE);
                break;
        }
    }


}
