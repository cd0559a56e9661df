/*
 * Renders category names as pill tabs with one checked at a time. A tap first passes its position
 * to the listener, then sets isCheck only on the tapped item and clears it on the others, then
 * redraws every tab.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.CategoryItem;
import com.cyrirex.hkfight.listener.CategoryClickListener;

public class CategoryAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

    private CategoryClickListener categoryClickListener;

    public CategoryAdapter(CategoryClickListener categoryClickListener) {
        super(R.layout.item_category, null);
        this.categoryClickListener = categoryClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryItem item) {
        int position = helper.getAdapterPosition();
        TextView tvName = helper.getView(R.id.tv_name);
        // A checked tab shows white text on a red pill, and an unchecked tab shows dark title text
        // on a white pill.
        if (item.isCheck) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.white));
            tvName.setBackgroundResource(R.drawable.shape_red50);
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
            tvName.setBackgroundResource(R.drawable.shape_white50);
        }
        tvName.setText(item.getType_name());
        tvName.setOnClickListener((v) -> {
            // The listener runs before any flags change, so during the call the data still marks
            // the previously checked tab.
            categoryClickListener.onCategroySelete(position);
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).isCheck = i == position ? true : false;
            }
            notifyDataSetChanged();
        });
    }
}
