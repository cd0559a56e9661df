/*
 * Renders filter groups, each with a title, a header that expands or collapses, and a nested
 * three-column grid of options. Every bind builds a fresh FiltSecondAdapter and hands it the
 * group's typeList, so chip selections stay in those FilterItem objects and survive rebinding the
 * outer row.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.FilterItem;

public class FilterAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {
    public FilterAdapter() {
        super(R.layout.item_filter, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterItem bean) {
        int position = helper.getAdapterPosition();
        RecyclerView rv_goods = helper.getView(R.id.rv_goods);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_all = helper.getView(R.id.iv_all);
        LinearLayout ll_all = helper.getView(R.id.ll_all);

        tv_name.setText(bean.type_name);

        // A new grid manager and child adapter are made on every bind, so the nested list always
        // shows only this row's typeList.
        rv_goods.setLayoutManager(new GridLayoutManager(mContext, 3));
        FiltSecondAdapter childAdapter = new FiltSecondAdapter();
        rv_goods.setAdapter(childAdapter);

        // The current visibility of the grid decides the direction, so the expanded state lives
        // only in the view, not in the bean; the arrow icon is swapped to match.
        ll_all.setOnClickListener(v -> {
            if (rv_goods.getVisibility() == View.GONE) {
                rv_goods.setVisibility(View.VISIBLE);
                iv_all.setImageResource(R.mipmap.sxjt2);
            } else {
                rv_goods.setVisibility(View.GONE);
                iv_all.setImageResource(R.mipmap.sxjt1);
            }
        });

        // The data is set after the adapter is attached, so the grid fills from this group's
        // options.
        childAdapter.setNewData(bean.typeList);
    }
}
