/*
 * Shows each hot search term as a tab label; tapping the label opens the search results screen
 * with that term as the query.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.net.HomeHotSearch;
import com.cyrirex.hkfight.ui.activity.home.SearchResultActivity;

public class HomeHotAdapter extends BaseQuickAdapter<HomeHotSearch, BaseViewHolder> {

    public HomeHotAdapter() {
        super(R.layout.tab_item_home_hot, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotSearch item) {
        int position = helper.getAdapterPosition();
        TextView tv_text = helper.getView(R.id.tab_text);
        helper.setText(R.id.tab_text, item.name);
        // The term is read from the captured item, so the click searches exactly the text shown in
        // this row.
        tv_text.setOnClickListener(v -> {
            SearchResultActivity.launch(mContext, item.name);

        });
    }
}
