/*
 * Connects the views of the refund detail layout to the matching fields of RefundDetailActivity
 * and later clears them. The constructor looks up and casts each view by id, and unbind drops the
 * target and every field, so a binding can be unbound only once.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

/**
 * Binds the refund detail layout to RefundDetailActivity.
 */
public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private RefundDetailActivity target;

  /**
   * For an activity, the tree to search is the window's decor view, which contains the layout the
   * activity has set.
   */
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must already contain the inflated layout. A required lookup throws an exception naming
   * the field if its id is missing or the view has another type, so a layout change that drops or
   * retypes one of these ids fails here at bind time.
   */
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
    this.target = target;

    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tvStatus1'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tvFailReason'", TextView.class);
    target.tvFailTime = Utils.findRequiredViewAsType(source, R.id.tv_fail_time, "field 'tvFailTime'", TextView.class);
    target.tvRefundContent = Utils.findRequiredViewAsType(source, R.id.tv_refund_content, "field 'tvRefundContent'", TextView.class);
    target.llRefundContent = Utils.findRequiredViewAsType(source, R.id.ll_refund_content, "field 'llRefundContent'", LinearLayout.class);
    // Field names such as ll_failed_reason, tv_pay_way and tv_merchant_name are kept as they are;
    // the quoted string only labels the field in the error message.
    target.ll_failed_reason = Utils.findRequiredViewAsType(source, R.id.ll_failed_reason, "field 'll_failed_reason'", LinearLayout.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
  }

  /**
   * A second call throws, because the first one set target to null.
   */
  @Override
  public void unbind() {
    RefundDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity release its views; activity code that runs after unbind
    // sees null views.
    target.rvGoods = null;
    target.tvStatus = null;
    target.tvStatus1 = null;
    target.ivStatus = null;
    target.tvRefundReason = null;
    target.tvRefundTime = null;
    target.tvFailReason = null;
    target.tvFailTime = null;
    target.tvRefundContent = null;
    target.llRefundContent = null;
    target.ll_failed_reason = null;
    target.tvPayMoney = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.tv_pay_way = null;
    target.tvNumber = null;
    target.tv_merchant_name = null;
  }
}
