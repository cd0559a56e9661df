/*
 * Binds the six views of an OrderDetailAdapter.ViewHolder from a row view and clears them again on
 * unbind, following the ButterKnife Unbinder contract.
 */
package com.cyrirex.hkfight.adapter.listview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class OrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderDetailAdapter.ViewHolder target;

    public OrderDetailAdapter$ViewHolder_ViewBinding(OrderDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the row layout or has the wrong
        // view type, so item_order_detail must contain all six ids.
        target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
        target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tvBtn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn1, "field 'tvBtn1'", TextView.class);
        target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tv_btn2, "field 'tvBtn2'", TextView.class);
        target.tvBtn3 = Utils.findRequiredViewAsType(source, R.id.tv_btn3, "field 'tvBtn3'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailAdapter.ViewHolder target = this.target;
        // unbind may run only once. The first call nulls target before clearing the fields, so a
        // second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_goods = null;
        target.tvWay = null;
        target.tv_title = null;
        target.tvBtn1 = null;
        target.tvBtn2 = null;
        target.tvBtn3 = null;
    }
}
