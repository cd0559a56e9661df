/*
 * Binds coupon rows for a new-shop listing. Each row shows the discount amount, the minimum spend
 * and a vertical status label chosen from item.status. Tapping the label requests the coupon while
 * it can still be taken.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.util.net.CouponUtil;

public class CouponAdapterForNewShop<T> extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {

    public CouponAdapterForNewShop() {
        super(R.layout.item_coupon_for_newshop, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean item) {

        int position =helper.getAdapterPosition();

        helper.setText(R.id.tv_money,item.getSale_money()).setText(R.id.tv_complain,"满"+item.getMeet_money()+"可用");

        TextView tvName = helper.getView(R.id.tv_name);

      // Status 0 and 1 both read as takeable, 2 as taken and 3 as all gone; any other value leaves
      // the text from the row's previous bind.
      switch (item.status){
          case 0:
          case 1:
              tvName.setText("领\n取");
              break;
          case 2:
              tvName.setText("已\n领\n取");
              break;
          case 3:
              tvName.setText("已\n领\n完");
              break;
      }


      tvName.setOnClickListener(v -> {
          if(item.status==0 || item.status==1){
              // On success the callback sets the item to status 2 and redraws every row, so this
              // row shows the taken label and later taps are ignored.
              CouponUtil.receiveCoupon(mContext, item.coupons_id+"", () -> {
                  item.setStatus(2);
                  notifyDataSetChanged();
              });
          }
      });

    }


}
