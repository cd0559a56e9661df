/*
 * Binds coupon rows inside a receive dialog. Amount, minimum spend and name come from CouponsBean,
 * and item.status chooses between a receive button with a days-after-receipt hint and a stamp
 * image with an expiry or days text. The button requests the coupon through CouponUtil; on success
 * the item becomes status 2 and the list redraws.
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
import com.cyrirex.hkfight.util.net.CouponUtil;

public class CouponReceiveDialogAdapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {

    public CouponReceiveDialogAdapter() {
        super(R.layout.item_coupon_receive_dialog, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean item) {

        int position =helper.getAdapterPosition();

        RelativeLayout llRoot = helper.getView(R.id.ll_root);

        TextView tvUnit = helper.getView(R.id.tv_money_unit);

        TextView tvMoney = helper.getView(R.id.tv_money);

        TextView tvComplain = helper.getView(R.id.tv_complain);

        TextView tvName = helper.getView(R.id.tv_name);

        TextView tvTime = helper.getView(R.id.tv_time);

        TextView tvUse = helper.getView(R.id.tv_use);

        ImageView ivSelete = helper.getView(R.id.iv_selete);

        // Hidden first so a recycled row never shows a stamp left from its previous item; a status
        // outside 0 to 3 keeps it hidden but leaves the button and time text as they were.
        ivSelete.setVisibility(View.GONE);

        tvMoney.setText(item.getSale_money());
        // A meet_money of 100 reads 满100可用.
        tvComplain.setText(String.format("满%s可用",item.getMeet_money()));
        tvName.setText(item.coupons_name);
        switch (item.status){
            case 0:
            case 1:
                ivSelete.setVisibility(View.GONE);
                tvUse.setVisibility(View.VISIBLE);

                tvTime.setText(String.format("领取后%d天内使用",item.valid));
                break;
            case 2:
                ivSelete.setVisibility(View.VISIBLE);
                ivSelete.setImageResource(R.mipmap.lqylq);
                tvUse.setVisibility(View.GONE);

                tvTime.setText(String.format("有效期至：%s",item.validtime));
                break;
            case 3:
                ivSelete.setVisibility(View.VISIBLE);
                ivSelete.setImageResource(R.mipmap.lqygg);
                tvUse.setVisibility(View.GONE);
                tvTime.setText(String.format("领取后%d天内使用",item.valid));
                break;
        }

        // The listener is set for every status, but only status 0 and 1 leave the button visible;
        // after the callback the row rebinds as status 2 and hides it.
        tvUse.setOnClickListener(v -> CouponUtil.receiveCoupon(mContext, item.coupons_id+"", () -> {
            item.setStatus(2);
            notifyDataSetChanged();
        }));
    }


}
