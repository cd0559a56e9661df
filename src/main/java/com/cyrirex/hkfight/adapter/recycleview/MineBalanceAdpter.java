/*
 * Binds balance history rows: the name, description and time, and the amount signed and coloured
 * by category.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.net.BalanceItem;

public class MineBalanceAdpter extends BaseQuickAdapter<BalanceItem, BaseViewHolder> {

    public MineBalanceAdpter() {
        super(R.layout.item_balance, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceItem item) {
        int position = helper.getAdapterPosition();
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_number = helper.getView(R.id.tv_number);
        tv_name.setText(item.getName());
        helper.setText(R.id.tv_id, item.desc);
        helper.setText(R.id.tv_time, item.createtime);
        // Category 1 shows a plus sign in baseColor. Any other category shows a minus sign in
        // black_title_color; an amount of 20 becomes "+20" or "-20".
        if (item.category == 1) {
            helper.setText(R.id.tv_number, "+" + item.getBalance_money());
            tv_number.setTextColor(mContext.getResources().getColor(R.color.baseColor));
        } else {
            helper.setText(R.id.tv_number, "-" + item.getBalance_money());
            tv_number.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
        }
    }
}
