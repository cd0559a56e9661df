/*
 * Renders a flat list of filter options as tappable chips whose look follows each FilterItem's
 * isCheck flag. Tapping a chip flips that flag on the item itself and redraws the whole list, so
 * the selection lives in the data rather than in the views.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.FilterItem;

public class FiltSecondAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {
    public FiltSecondAdapter() {
        super(R.layout.item_filter_second, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterItem bean) {
        int position = helper.getAdapterPosition();
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(bean.type_name);
        // Unchecked items get dark text on a gray rounded background; checked ones get white text
        // on red.
        if(!bean.isCheck){
            tv_name.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
            tv_name.setBackgroundResource(R.drawable.shape_gray50_f2f2f2);
        }else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_name.setBackgroundResource(R.drawable.shape_red50);
        }
        // Flipping isCheck on the shared bean keeps the choice across view recycling, and
        // notifyDataSetChanged rebinds every row so the colors catch up.
        tv_name.setOnClickListener(v -> {
            bean.isCheck = !bean.isCheck;
            notifyDataSetChanged();
        });
    }
}
