/*
 * Binds the five views of an EnsureOrderAdapter.ViewHolder from a row view and clears them again
 * on unbind, following the ButterKnife Unbinder contract.
 */
package com.cyrirex.hkfight.adapter.listview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class EnsureOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EnsureOrderAdapter.ViewHolder target;

    public EnsureOrderAdapter$ViewHolder_ViewBinding(EnsureOrderAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the row layout or has the wrong
        // view type, so item_ensure_order must contain all five ids.
        target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
        target.ll_taxes = Utils.findRequiredViewAsType(source, R.id.ll_taxes, "field 'll_taxes'", LinearLayout.class);
        target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
        target.tv_mail_point = Utils.findRequiredViewAsType(source, R.id.tv_mail_point, "field 'tv_mail_point'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        EnsureOrderAdapter.ViewHolder target = this.target;
        // unbind may run only once. The first call nulls target before clearing the fields, so a
        // second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_goods = null;
        target.ll_taxes = null;
        target.ll_coupon = null;
        target.tv_mail_point = null;
        target.tv_title = null;
    }
}
