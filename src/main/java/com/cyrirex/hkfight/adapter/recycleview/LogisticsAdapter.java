/*
 * Draws a logistics tracking list. Each row shows the date and clock parts of the time, the status
 * text, connector views above and below, and an alternating background.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.net.IntegralExchangeLogistics;

public class LogisticsAdapter extends BaseQuickAdapter<IntegralExchangeLogistics.ListBean, BaseViewHolder> {

    public LogisticsAdapter() {
        super(R.layout.item_logistics, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralExchangeLogistics.ListBean item) {
        int position = helper.getAdapterPosition();

        // view1 is hidden only at adapter position 1, and view2 only at position mData.size().
        // With three items, these are positions 1 and 3.
        if (position == 1) {
            helper.setVisible(R.id.view1, false);
        } else {
            helper.setVisible(R.id.view1, true);

        }
        if (position == mData.size()) {
            helper.setVisible(R.id.view2, false);
        } else {
            helper.setVisible(R.id.view2, true);
        }
        LinearLayout llRoot = helper.getView(R.id.root);
        // Even positions get the gray background and odd ones white, which stripes the rows.
        if (position % 2 == 0) {
            llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.gray_bg));
        } else {
            llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // item.time must contain a space, since split[1] is read. The text before the first space
        // goes to tv_time1 and the text after it to tv_time2.
        String[] split = item.time.split(" ");
        helper.setText(R.id.tv_time1, split[0])
                .setText(R.id.tv_time2, split[1])
                .setText(R.id.tv_content, item.status);


    }
}
