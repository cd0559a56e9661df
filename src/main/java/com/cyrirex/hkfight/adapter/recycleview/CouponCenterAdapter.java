package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.MainActivity;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.util.net.CouponUtil;

/**
 * Coupon center rows, showing progress of how many coupons have been taken.
 */
public class CouponCenterAdapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {
    private int type;

    public CouponCenterAdapter(int type) {
        super(R.layout.item_coupon_center, null);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean item) {

        int position = helper.getAdapterPosition();


        LinearLayout llProgress = helper.getView(R.id.ll_precent);

        helper.setText(R.id.tv_name,item.coupons_name);
        helper.setText(R.id.tv_money,item.getSale_money()+"");
        helper.setText(R.id.tv_meet_money, "满" + item.getMeet_money() + "可用");
        helper.setText(R.id.tv_complain,item.getType());
        // Integer percentage of total taken, e.g. 37 of 50 gives 3700/50 = 74%; a total of 0
        // throws ArithmeticException.
        helper.setText(R.id.tv_precent, (item.receive_num*100/item.total)+"%");

        ImageView ivStatus = helper.getView(R.id.iv_status);

        TextView tvUse = helper.getView(R.id.tv_use);

        // Status 0 and 1 show progress with a red "receive" button, 2 hides it for "use now", 3
        // shows a grey button; unknown values leave the recycled row's views as they were.
        switch (item.status){
            case 0:
            case 1:
                llProgress.setVisibility(View.VISIBLE);

                ivStatus.setImageResource(R.mipmap.lqzx3);
                tvUse.setBackgroundResource(R.drawable.shape_red50);
                tvUse.setText("立即领取");
                tvUse.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 2:
                llProgress.setVisibility(View.GONE);

                ivStatus.setImageResource(R.mipmap.lqzx1);
                tvUse.setBackgroundResource(R.drawable.shape_red50);
                tvUse.setText("立即使用");
                tvUse.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 3:
                llProgress.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.lqzx2);
                tvUse.setBackgroundResource(R.drawable.shape_graydeep50);
                tvUse.setText("立即领取");
                tvUse.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
        }

        tvUse.setOnClickListener(v -> {

            // Status 2 opens MainActivity at index 0 and status 0 or 1 requests the coupon; other
            // statuses ignore the click.
            switch (item.status){
                case 2:

                    MainActivity.launch((Activity) mContext,0);

                    break;
                case 0:
                case 1:
                    // This call passes no callback; CouponCenterFragment reloads the list on the
                    // ReceiveCouponSuccess it posts, so the row then shows its new status.
                    CouponUtil.receiveCoupon(mContext,item.coupons_id+"");
                    break;
            }

        });
    }


}
