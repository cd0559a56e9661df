/*
 * Binds the order-detail screen's views to fields on its activity and wires three of them to the
 * activity's single onClick handler. The constructor looks up each view by ID under a root view,
 * casts it and assigns it straight onto the activity's fields. The three clickable views are also
 * kept here, so unbind can still reach them after the activity's fields are cleared. Unbind must
 * be called at most once: it nulls every bound field, detaches the three listeners and then marks
 * the binding as cleared.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared, which makes a second
   * unbind call throw.
   */
  private OrderDetailActivity target;

  /**
   * These references exist only so unbind can remove click listeners. By the time the listeners
   * are detached, the matching fields on the activity have already been set to null.
   */
  private View tvBtnBottom1View;

  private View tvBtnBottom2View;

  private View tvOrderNoCopyView;

  /**
   * Uses the window's decor view as the lookup root, so IDs are searched across the activity's
   * whole view hierarchy.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing ID or a view of the wrong class makes ButterKnife fail
   * right here, naming the field in the message. Binding must therefore run after the activity's
   * layout is set.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tvStatus1'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.llSeleteAddress = Utils.findRequiredViewAsType(source, R.id.ll_selete_address, "field 'llSeleteAddress'", LinearLayout.class);
    target.tvIntegralNumber = Utils.findRequiredViewAsType(source, R.id.tv_integral_number, "field 'tvIntegralNumber'", TextView.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    // The view is fetched as a plain View first and cast afterwards, so the same instance is
    // stored on the activity, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_bottom1, "field 'tvBtnBottom1' and method 'onClick'");
    target.tvBtnBottom1 = Utils.castView(view, R.id.tv_btn_bottom1, "field 'tvBtnBottom1'", TextView.class);
    tvBtnBottom1View = view;
    // ButterKnife's debouncing listener drops repeated clicks until it re-enables itself. Each
    // click is forwarded with the clicked view, and all three clickable views share one onClick,
    // so the activity must tell them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_bottom2, "field 'tvBtnBottom2' and method 'onClick'");
    target.tvBtnBottom2 = Utils.castView(view, R.id.tv_btn_bottom2, "field 'tvBtnBottom2'", TextView.class);
    tvBtnBottom2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvFreightPrice = Utils.findRequiredViewAsType(source, R.id.tv_freight_price, "field 'tvFreightPrice'", TextView.class);
    target.tvTaxesPrice = Utils.findRequiredViewAsType(source, R.id.tv_taxes_price, "field 'tvTaxesPrice'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvIntegralPrice = Utils.findRequiredViewAsType(source, R.id.tv_integral_price, "field 'tvIntegralPrice'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "field 'tvOrderNoCopy' and method 'onClick'");
    target.tvOrderNoCopy = Utils.castView(view, R.id.tv_order_no_copy, "field 'tvOrderNoCopy'", TextView.class);
    tvOrderNoCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any fields are cleared. A
    // repeated call therefore throws instead of clearing twice.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tvStatus1 = null;
    target.ivStatus = null;
    target.llSeleteAddress = null;
    target.tvIntegralNumber = null;
    target.llIntegral = null;
    target.tvBtnBottom1 = null;
    target.tvBtnBottom2 = null;
    target.tv_pay_way = null;
    target.llBottom = null;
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

    // Setting the listeners to null releases the anonymous listeners, each of which captured the
    // activity.
    tvBtnBottom1View.setOnClickListener(null);
    tvBtnBottom1View = null;
    tvBtnBottom2View.setOnClickListener(null);
    tvBtnBottom2View = null;
    tvOrderNoCopyView.setOnClickListener(null);
    tvOrderNoCopyView = null;
  }
}
