/*
 * Wires MineGroupDetailActivity's view fields to the views in its layout, and sends taps on the
 * order-number copy text and the invite text to the activity's onClick(View). The one-argument
 * constructor looks the views up under the window's decor view and hands off to the two-argument
 * constructor. That constructor fills every field through Butter Knife's Utils lookups and keeps
 * the two clickable views so their listeners can be removed later. unbind() nulls the target's
 * fields, detaches both listeners and throws if it runs a second time.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.weight.CountDownView;

public class MineGroupDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), and that null is how a repeated unbind() call is detected.
     */
    private MineGroupDetailActivity target;

    /**
     * Kept only so unbind() can remove the click listener placed on the copy view.
     */
    private View tvOrderNoCopyView;
    private View tvInviteView;

    public MineGroupDetailActivity_ViewBinding(MineGroupDetailActivity target) {
        // The decor view is the root of the activity's window, so each id below is searched across
        // the whole content view, which must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MineGroupDetailActivity_ViewBinding(final MineGroupDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws if the id is absent or the view is not of the
        // given class; the quoted text is only used in that error message.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.llSeleteAddress = Utils.findRequiredViewAsType(source, R.id.ll_selete_address, "field 'llSeleteAddress'", LinearLayout.class);
        target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvFreightPrice = Utils.findRequiredViewAsType(source, R.id.tv_freight_price, "field 'tvFreightPrice'", TextView.class);
        target.tvTaxesPrice = Utils.findRequiredViewAsType(source, R.id.tv_taxes_price, "field 'tvTaxesPrice'", TextView.class);
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
        target.tvIntegralPrice = Utils.findRequiredViewAsType(source, R.id.tv_integral_price, "field 'tvIntegralPrice'", TextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        // Clickable views are first found as a plain View, so the same reference can be cast into
        // the field and also be given the listener.
        view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "field 'tvOrderNoCopy' and method 'onClick'");
        target.tvOrderNoCopy = Utils.castView(view, R.id.tv_order_no_copy, "field 'tvOrderNoCopy'", TextView.class);
        tvOrderNoCopyView = view;
        // A DebouncingOnClickListener ignores a tap that arrives before the previous debounced tap
        // has finished posting, so a fast double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both clickable views call the same target.onClick(View) and pass themselves, so
                // that method receives the tapped view.
                target.onClick(v);
            }
        });
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
        target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
        target.tv_way = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tv_way'", TextView.class);
        target.tv_send_time = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
        target.tv_receive_time = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tv_receive_time'", TextView.class);
        target.tv_btn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn1, "field 'tv_btn1'", TextView.class);
        target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
        target.tvGroupNumber = Utils.findRequiredViewAsType(source, R.id.tv_group_number, "field 'tvGroupNumber'", TextView.class);
        target.cdTime = Utils.findRequiredViewAsType(source, R.id.cd_time, "field 'cdTime'", CountDownView.class);
        target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
        // Bound the same way as the copy view and kept in tvInviteView for unbind().
        view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onClick'");
        target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
        tvInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MineGroupDetailActivity target = this.target;
        // target is cleared before anything else, so a second call stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;
        target.tv_name = null;
        target.tv_address = null;
        target.ivStatus = null;
        target.llSeleteAddress = null;
        target.tv_pay_way = null;
        target.tvGoodsPrice = null;
        target.tvFreightPrice = null;
        target.tvTaxesPrice = null;
        target.tvCouponPrice = null;
        target.tvIntegralPrice = null;
        target.tvOrderPrice = null;
        target.tvOrderNo = null;
        target.tvOrderNoCopy = null;
        target.tvCreateTime = null;
        target.tv_pay_time = null;
        target.tv_merchant_name = null;
        target.tv_way = null;
        target.tv_send_time = null;
        target.tv_receive_time = null;
        target.tv_btn1 = null;
        target.rv_goods = null;
        target.tvGroupNumber = null;
        target.cdTime = null;
        target.rvUser = null;
        target.tvInvite = null;

        // Each anonymous listener captures target, so removing the listeners drops the views' path
        // back to the activity; both fields were set in the constructor.
        tvOrderNoCopyView.setOnClickListener(null);
        tvOrderNoCopyView = null;
        tvInviteView.setOnClickListener(null);
        tvInviteView = null;
    }
}
