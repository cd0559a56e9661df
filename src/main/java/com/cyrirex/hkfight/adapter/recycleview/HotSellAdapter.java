/*
 * Renders one section per goods category: a title plus a nested two-column grid whose cards are
 * bound by HomeGoodsAdapter1 from the category's chooseProductViewList.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.HomeGoodsCategory;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.weight.GirdSpace;

public class HotSellAdapter extends BaseQuickAdapter<HomeGoodsCategory, BaseViewHolder> {

    public HotSellAdapter() {
        super(R.layout.item_hotsell, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsCategory item) {
        int position = helper.getAdapterPosition();
        RecyclerView rv_goods = helper.getView(R.id.rv_goods);
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.type_name);
        rv_goods.setLayoutManager(new GridLayoutManager(mContext, 2));
        // A fresh inner adapter is created on every bind, so a recycled section shows only the
        // current category's products.
        HomeGoodsAdapter1 adapter = new HomeGoodsAdapter1();
        rv_goods.setAdapter(adapter);
        // The recycled RecyclerView may already carry the spacing decoration from an earlier bind.
        // Removing the first one before adding keeps a single 8dp GirdSpace instead of stacking
        // gaps each time the row is rebound.
        if (rv_goods.getItemDecorationCount() > 0 && rv_goods.getItemDecorationAt(0) != null) {
            rv_goods.removeItemDecorationAt(0);
        }
        rv_goods.addItemDecoration(new GirdSpace(DpUtil.dip2px(mContext, 8)));
        adapter.setNewData(item.chooseProductViewList);

    }
}
