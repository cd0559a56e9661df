/*
 * Binds coupon rows for a selection list. Amount, minimum spend, name, type and validity come from
 * the coupon, and a check image is visible only when the coupon's isCheck flag is set.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.net.CouponsBean;

public class SeleteCoupondapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {

    /**
     * Starts with no data; rows arrive later through the base adapter's data methods.
     */
    public SeleteCoupondapter( ) {
        super(R.layout.item_coupon, null);
    }
    @Override
    protected void convert(BaseViewHolder helper, CouponsBean item) {
        int position = helper.getAdapterPosition();
        RelativeLayout llRoot = helper.getView(R.id.ll_root);

        TextView tvMoneyUnit = helper.getView(R.id.tv_money_unit);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvComplain = helper.getView(R.id.tv_complain);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvUse = helper.getView(R.id.tv_use);
        ImageView checkBox=helper.getView(R.id.iv_selete);
        helper.setText(R.id.tv_money, item.getSale_money())
                .setText(R.id.tv_complain, "满" + item.getMeet_money() + "可用")
                .setText(R.id.tv_name, item.coupons_name)
                .setText(R.id.tv_type, item.getType())
                .setText(R.id.tv_time, "有效期:" + item.validtime);

        tvTime.setText("有效期:" + item.validtime);

        // Both branches set visibility so a recycled row never keeps another coupon's check mark.
        if (item.isCheck) {
            checkBox.setVisibility(View.VISIBLE);
        }else {
            checkBox.setVisibility(View.GONE);
        }
        // Every row gets the same background, the base colour on the unit, amount and condition
        // texts, and a hidden use view, whatever the coupon's state.
        llRoot.setBackgroundResource(R.mipmap.my_coupon_wsy_bg);
        tvMoneyUnit.setTextColor(mContext.getResources().getColor(R.color.baseColor));
        tvMoney.setTextColor(mContext.getResources().getColor(R.color.baseColor));
        tvComplain.setTextColor(mContext.getResources().getColor(R.color.baseColor));
        tvUse.setVisibility(View.GONE);

    }
}
