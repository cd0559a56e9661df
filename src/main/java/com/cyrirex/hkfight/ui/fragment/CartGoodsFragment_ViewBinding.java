/*
 * Binds CartGoodsFragment's view fields and routes clicks on the select-all icon and the
 * settlement button to its onClick. It keeps both clickable views so that unbind can detach their
 * listeners as well as clearing the fields; the go-shop button is wired by the fragment itself.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class CartGoodsFragment_ViewBinding implements Unbinder {
    private CartGoodsFragment target;

    private View seleteAllView;
    private View settlementView;

    @UiThread
    public CartGoodsFragment_ViewBinding(final CartGoodsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_selete_all, "field 'ivSeleteAll' and method 'onClick'");
        target.ivSeleteAll = Utils.castView(view, R.id.iv_selete_all, "field 'ivSeleteAll'", ImageView.class);
        seleteAllView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another,
        // which stops a double tap from starting settlement twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'onClick'");
        target.tvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
        settlementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llHavaData = Utils.findRequiredViewAsType(source, R.id.ll_hava_data, "field 'llHavaData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartGoodsFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSeleteAll = null;
        target.tvTotalPrice = null;
        target.tvSettlement = null;
        target.llHavaData = null;

        // The listeners are detached here because they hold the fragment, and the views may
        // outlive it.
        seleteAllView.setOnClickListener(null);
        seleteAllView = null;
        settlementView.setOnClickListener(null);
        settlementView = null;
    }
}
