/*
 * Binds IntegralGoodsDetailFragment's eight view fields to views found by id under the given root
 * view, and clears them again on unbind. findRequiredViewAsType throws if an id is missing or its
 * view has a different type, and its message names the field. unbind may be called only once per
 * binding.
 */
package com.cyrirex.hkfight.ui.fragment.Integral;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;
import com.stx.xhb.xbanner.XBanner;

public class IntegralGoodsDetailFragment_ViewBinding implements Unbinder {
    private IntegralGoodsDetailFragment target;

    @UiThread
    public IntegralGoodsDetailFragment_ViewBinding(IntegralGoodsDetailFragment target, View source) {
        this.target = target;

        target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
        target.tvAdvancePrice = Utils.findRequiredViewAsType(source, R.id.tv_advance_price, "field 'tvAdvancePrice'", TextView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsScore = Utils.findRequiredViewAsType(source, R.id.tv_goods_score, "field 'tvGoodsScore'", TextView.class);
        target.tvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", TextView.class);
        target.tvSaleNumber = Utils.findRequiredViewAsType(source, R.id.tv_sale_number, "field 'tvSaleNumber'", TextView.class);
        target.tvPickUpPhone = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_phone, "field 'tvPickUpPhone'", TextView.class);
        target.llPickUp = Utils.findRequiredViewAsType(source, R.id.ll_pick_up, "field 'llPickUp'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied and the field nulled before the views are cleared. A second unbind
        // call therefore hits the null check and throws instead of running again.
        IntegralGoodsDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the views it was bound to.
        target.xbanner = null;
        target.tvAdvancePrice = null;
        target.tvGoodsName = null;
        target.tvGoodsScore = null;
        target.tvMail = null;
        target.tvSaleNumber = null;
        target.tvPickUpPhone = null;
        target.llPickUp = null;
    }
}
