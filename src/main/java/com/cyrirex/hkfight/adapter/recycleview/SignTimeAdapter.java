/*
 * Binds one cell per day of the sign-in list. The icon depends on the reward type and on whether
 * that day is signed, and the caption shows either a fixed label for today or the item's datetime.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.SignTimeItem;

public class SignTimeAdapter extends BaseQuickAdapter<SignTimeItem, BaseViewHolder> {

    public SignTimeAdapter() {
        super(R.layout.item_sign);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignTimeItem item) {
        int position = helper.getAdapterPosition();
        ImageView sign = helper.getView(R.id.iv_sign);
        TextView signName = helper.getView(R.id.tv_sign);
        TextView time = helper.getView(R.id.tv_time);
        // Type 0 uses sign5 or sign4 and shows a day number only when unsigned; any other reward
        // type uses sign3 or sign2 and always hides the number.
        switch (item.reward_type) {
            case 0:
                if (item.getIs_sign()) {
                    sign.setImageResource(R.mipmap.sign5);

                    signName.setVisibility(View.GONE);

                } else {
                    sign.setImageResource(R.mipmap.sign4);
                    signName.setVisibility(View.VISIBLE);
                    // The int sum happens before string concatenation, so the row at position 2
                    // shows "3", not "21".
                    signName.setText(position + 1 + "");
                }

                break;
            default:
                if (item.getIs_sign()) {
                    sign.setImageResource(R.mipmap.sign3);
                } else {
                    sign.setImageResource(R.mipmap.sign2);
                }
                signName.setVisibility(View.GONE);
                break;
        }

        // Today's cell gets the fixed label in red; other cells show datetime in the title colour.
        // Setting the colour in both branches resets recycled cells.
        if (item.getIs_today()) {
            time.setText("今天");
            time.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            time.setText(item.datetime);
            time.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
        }
    }
}
