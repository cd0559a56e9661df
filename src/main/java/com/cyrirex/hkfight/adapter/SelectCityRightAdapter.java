/*
 * Lists plain strings in a RecyclerView, one per row, using a single layout for every position and
 * writing each string into the row's tag text view.
 */
package com.cyrirex.hkfight.adapter;

import com.cyrirex.hkfight.R;
import com.xz.xadapter.XRvPureDataAdapter;
import com.xz.xadapter.xutil.XRvViewHolder;

/**
 * Homepage select city 's adapter
 * 首页选择城市适配器
 */
public class SelectCityRightAdapter extends XRvPureDataAdapter<String> {

    @Override
    public void onBindViewHolder(XRvViewHolder holder, int position) {
        holder.setText(R.id.ihscr_tag, getItem(position));
    }


    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_home_select_city_right;
    }
}
