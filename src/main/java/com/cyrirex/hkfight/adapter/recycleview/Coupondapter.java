/*
 * Binds rows of a coupon list whose look depends on a type given at construction. Type 0 rows get
 * the my_coupon_wsy_bg background, base-color amounts and a use button. Types 1 and 2 get the
 * my_coupon_ysy_bg background, grey amounts and no button. Every bind sets amount, minimum spend,
 * name, type text and validity from each CouponsBean, and the use button opens MainActivity.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.MainActivity;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.net.CouponsBean;

public class Coupondapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {

    private  int type;

    public Coupondapter(int type) {
        super(R.layout.item_coupon, null);
        this.type =type;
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

        TextView tvTyep = helper.getView(R.id.tv_type);

        TextView tvUse = helper.getView(R.id.tv_use);

        ImageView ivSelete = helper.getView(R.id.iv_selete);

        // The select icon is hidden on every bind and never shown in this list.
        ivSelete.setVisibility(View.GONE);
        tvMoney.setText(item.getSale_money()+"");
        tvComplain.setText("满" + item.getMeet_money() + "可用");
        helper.setText(R.id.tv_name,item.coupons_name);
        helper.setText(R.id.tv_type,item.getType());
        tvTime.setText("有效期:"+item.validtime);
        // A type other than 0, 1 or 2 matches no branch, so background, colors and button
        // visibility stay as the recycled row last had them.
        switch (type){
            case 0:
                llRoot.setBackgroundResource(R.mipmap.my_coupon_wsy_bg);
                tvUnit.setTextColor(mContext.getResources().getColor(R.color.baseColor));
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.baseColor));
                tvComplain.setTextColor(mContext.getResources().getColor(R.color.baseColor));
                tvUse.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                llRoot.setBackgroundResource(R.mipmap.my_coupon_ysy_bg);
                tvUnit.setTextColor(mContext.getResources().getColor(R.color.grayText));
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.grayText));
                tvComplain.setTextColor(mContext.getResources().getColor(R.color.grayText));

                tvUse.setVisibility(View.GONE);
                break;
        }


        tvUse.setOnClickListener(v -> {

            // Only coupons_type 0 to 4 react, each launching MainActivity at index 0; any other
            // coupons_type makes the tap do nothing. The cast needs an Activity context.
            switch (item.coupons_type){
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:

                    MainActivity.launch((Activity) mContext,0);

                    break;
            }

        });
    }


}
