/*
 * Binds EnsureOrderActivity's annotated view fields and click handler to the inflated layout,
 * following ButterKnife's generated binding pattern. The constructor finds each view by id in the
 * source view, casts it to the field's type and assigns it on the activity. For the six ids
 * handled by onClick it attaches a DebouncingOnClickListener that forwards to target.onClick, and
 * keeps each of those views in a private field. unbind must run at most once: it clears the
 * activity's fields and detaches the six listeners through those saved views.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.weight.MyListView;

public class EnsureOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind sets it to null to detect a second call.
   */
  private EnsureOrderActivity target;

  /**
   * The six clickable views are kept here because three of them (commit, coupon, quota) have no
   * activity field, and unbind needs them to remove listeners.
   */
  private View viewTvOpenMember;
  private View viewLlIntegral;
  private View viewLlSeleteAddress;
  private View viewTvCommit;
  private View viewLlCoupon;
  private View viewTvLookQuota;

  public EnsureOrderActivity_ViewBinding(EnsureOrderActivity target) {
    // Uses the activity's decor view as the search root, so every id must be present in the
    // window's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public EnsureOrderActivity_ViewBinding(final EnsureOrderActivity target, View source) {
    this.target = target;

    // findRequiredView and its typed variants throw when the id is missing, using the quoted text
    // to name the field or method in the error.
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", MyListView.class);
    target.tvDefaultLine = Utils.findRequiredView(source, R.id.tv_default_line, "field 'tvDefaultLine'");
    View view;
    // One lookup serves both the field and the click method, so the field and the listener share
    // the same view instance.
    view = Utils.findRequiredView(source, R.id.tv_open_member, "field 'tvOpenMember' and method 'onClick'");
    target.tvOpenMember = Utils.castView(view, R.id.tv_open_member, "field 'tvOpenMember'", TextView.class);
    viewTvOpenMember = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // passing the view to onClick, where the id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlNotMember = Utils.findRequiredViewAsType(source, R.id.rl_not_member, "field 'rlNotMember'", RelativeLayout.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvTaxes = Utils.findRequiredViewAsType(source, R.id.tv_taxes, "field 'tvTaxes'", TextView.class);
    target.llTaxes = Utils.findRequiredViewAsType(source, R.id.ll_taxes, "field 'llTaxes'", LinearLayout.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.tvPayMonet = Utils.findRequiredViewAsType(source, R.id.tv_pay_monet, "field 'tvPayMonet'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.ivIntegral = Utils.findRequiredViewAsType(source, R.id.iv_integral, "field 'ivIntegral'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_integral, "field 'llIntegral' and method 'onClick'");
    target.llIntegral = Utils.castView(view, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    viewLlIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    target.llHavaAddress = Utils.findRequiredViewAsType(source, R.id.ll_hava_address, "field 'llHavaAddress'", LinearLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_selete_address, "field 'llSeleteAddress' and method 'onClick'");
    target.llSeleteAddress = Utils.castView(view, R.id.ll_selete_address, "field 'llSeleteAddress'", LinearLayout.class);
    viewLlSeleteAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvReduceTip1 = Utils.findRequiredViewAsType(source, R.id.tv_reduce_tip1, "field 'tvReduceTip1'", TextView.class);
    target.tvReduceMoney = Utils.findRequiredViewAsType(source, R.id.tv_reduce_money, "field 'tvReduceMoney'", TextView.class);
    target.tvReduceTip2 = Utils.findRequiredViewAsType(source, R.id.tv_reduce_tip2, "field 'tvReduceTip2'", TextView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    // Bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The coupon row is likewise bound only for its click, forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    viewLlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click binding; after this all six ids in the activity's @OnClick list have listeners.
    view = Utils.findRequiredView(source, R.id.tv_look_quota, "method 'onClick'");
    viewTvLookQuota = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnsureOrderActivity target = this.target;
    // A second unbind fails here instead of dereferencing the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity stops holding its views after unbinding.
    target.lvGoods = null;
    target.tvDefaultLine = null;
    target.tvOpenMember = null;
    target.rlNotMember = null;
    target.tvFreight = null;
    target.tvTaxes = null;
    target.llTaxes = null;
    target.tvCouponMoney = null;
    target.tvPayMonet = null;
    target.tvIntegral = null;
    target.ivIntegral = null;
    target.llIntegral = null;
    target.tvName = null;
    target.tvDetailAddress = null;
    target.llHavaAddress = null;
    target.ll_address = null;
    target.llNoAddress = null;
    target.llSeleteAddress = null;
    target.tvVip = null;
    target.tvReduceTip1 = null;
    target.tvReduceMoney = null;
    target.tvReduceTip2 = null;
    target.tvGoodsMoney = null;

    // Each listener is removed before its view reference is cleared, so a later click cannot reach
    // the unbound activity.
    viewTvOpenMember.setOnClickListener(null);
    viewTvOpenMember = null;
    viewLlIntegral.setOnClickListener(null);
    viewLlIntegral = null;
    viewLlSeleteAddress.setOnClickListener(null);
    viewLlSeleteAddress = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;
    viewTvLookQuota.setOnClickListener(null);
    viewTvLookQuota = null;
  }
}
