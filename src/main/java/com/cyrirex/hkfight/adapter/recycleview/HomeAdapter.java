/*
 * Renders home-page category sections, each with a title, an icon, a two-column grid of that
 * category's products and a "more" link. Each bind rebuilds the nested grid with a fresh
 * HomeGoodsAdapter1 and resets its spacing. The "more" link opens the goods list with the
 * category's name, parent_id and type_id.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.HomeGoodsCategory;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsListActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.weight.GirdSpace;

public class HomeAdapter extends BaseQuickAdapter<HomeGoodsCategory, BaseViewHolder> {
    public HomeAdapter() {
        super(R.layout.item_home, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsCategory bean) {
        int position = helper.getAdapterPosition();
        RecyclerView rv_goods = helper.getView(R.id.rv_goods);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_image = helper.getView(R.id.iv_image);
        tv_name.setText(bean.type_name);
        ImageUtil.loadNet(mContext, iv_image, bean.small_logo);

        // A new layout manager and child adapter on each bind keep a recycled row from showing
        // another category's products.
        rv_goods.setLayoutManager(new GridLayoutManager(mContext, 2));
        HomeGoodsAdapter1 homeChildAdapter = new HomeGoodsAdapter1();
        rv_goods.setAdapter(homeChildAdapter);
        // Recycled rows keep their decorations, so without removing the old one each rebind would
        // stack another GirdSpace and the gaps would grow; only index 0 is removed, so this relies
        // on there being at most one decoration.
        if (rv_goods.getItemDecorationCount() > 0) {
            if (rv_goods.getItemDecorationAt(0) != null)
                rv_goods.removeItemDecorationAt(0);
        }
        // The 8dp gap is converted to pixels for the current screen density.
        rv_goods.addItemDecoration(new GirdSpace(DpUtil.dip2px(mContext, 8)));
        homeChildAdapter.setNewData(bean.chooseProductViewList);
        helper.getView(R.id.tv_more).setOnClickListener(v ->
                GoodsListActivity.launch(mContext, bean.type_name, bean.parent_id, bean.type_id));
    }
}
