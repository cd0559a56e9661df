/*
 * Connects the member page's views to MemberSpecialActivity fields and routes clicks from seven
 * views to the activity's single onClick. The constructor looks up each view by id under the given
 * root and casts it to the expected type. For each clickable view it keeps its own reference, so
 * that unbind can detach the listener. unbind clears every target field and listener and may run
 * only once; a second call throws.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.weight.CircleImageView;
import com.stx.xhb.xbanner.XBanner;

/**
 * Binds the member page layout to MemberSpecialActivity and sends the @OnClick ids to onClick.
 */
public class MemberSpecialActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private MemberSpecialActivity target;

  /**
   * Clickable views are held here, apart from the target's fields, because recharge, explain and
   * exchange have no target field but unbind still has to remove their listeners.
   */
  private View tvRenewalFeeView;

  private View llBuymemberMonthView;

  private View llBuymemberSeasonView;

  private View llBuymemberYearView;

  private View tvRechargeView;

  private View tvExplainView;

  private View tvExchangeView;

  public MemberSpecialActivity_ViewBinding(MemberSpecialActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content view can be
    // found, provided the content view was set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MemberSpecialActivity_ViewBinding(final MemberSpecialActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view between its lookup and its listener setup.
    View view;
    target.viImage = Utils.findRequiredViewAsType(source, R.id.vi_image, "field 'viImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    // findRequiredView throws if the id is missing, naming the field and method in the message. A
    // layout that lacks one of these ids therefore fails at bind time instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.tv_renewal_fee, "field 'tv_renewal_fee' and method 'onClick'");
    target.tv_renewal_fee = Utils.castView(view, R.id.tv_renewal_fee, "field 'tv_renewal_fee'", TextView.class);
    tvRenewalFeeView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls onClick once. onClick receives the clicked view and can tell the buttons apart by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buymember_month, "field 'llBuymemberMonth' and method 'onClick'");
    target.llBuymemberMonth = Utils.castView(view, R.id.ll_buymember_month, "field 'llBuymemberMonth'", LinearLayout.class);
    llBuymemberMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buymember_season, "field 'llBuymemberSeason' and method 'onClick'");
    target.llBuymemberSeason = Utils.castView(view, R.id.ll_buymember_season, "field 'llBuymemberSeason'", LinearLayout.class);
    llBuymemberSeasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buymember_year, "field 'llBuymemberYear' and method 'onClick'");
    target.llBuymemberYear = Utils.castView(view, R.id.ll_buymember_year, "field 'llBuymemberYear'", LinearLayout.class);
    llBuymemberYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBuymemberMonthText = Utils.findRequiredViewAsType(source, R.id.ll_buymember_month_text, "field 'llBuymemberMonthText'", TextView.class);
    target.llBuymemberSeasonText = Utils.findRequiredViewAsType(source, R.id.ll_buymember_season_text, "field 'llBuymemberSeasonText'", TextView.class);
    target.llBuymemberYearText = Utils.findRequiredViewAsType(source, R.id.ll_buymember_year_text, "field 'llBuymemberYearText'", TextView.class);
    target.rlBuymemberMonth = Utils.findRequiredViewAsType(source, R.id.rl_buymember_month, "field 'rlBuymemberMonth'", RelativeLayout.class);
    target.rvPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rvPrivilege'", RecyclerView.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.xbanner1 = Utils.findRequiredViewAsType(source, R.id.xbanner1, "field 'xbanner1'", XBanner.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    // This view and the next two only trigger onClick and are not stored on the target.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onClick'");
    tvExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onClick'");
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberSpecialActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind hit this throw
    // rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views, and any later use of them
    // fails with a null reference.
    target.viImage = null;
    target.tvName = null;
    target.tvVip = null;
    target.tv_renewal_fee = null;
    target.tvTime = null;
    target.tv_money = null;
    target.llBuymemberMonth = null;
    target.llBuymemberSeason = null;
    target.llBuymemberYear = null;
    target.llBuymemberMonthText = null;
    target.llBuymemberSeasonText = null;
    target.llBuymemberYearText = null;
    target.rlBuymemberMonth = null;
    target.rvPrivilege = null;
    target.xbanner = null;
    target.xbanner1 = null;
    target.llPoints = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that reference the target.
    tvRenewalFeeView.setOnClickListener(null);
    tvRenewalFeeView = null;
    llBuymemberMonthView.setOnClickListener(null);
    llBuymemberMonthView = null;
    llBuymemberSeasonView.setOnClickListener(null);
    llBuymemberSeasonView = null;
    llBuymemberYearView.setOnClickListener(null);
    llBuymemberYearView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvExplainView.setOnClickListener(null);
    tvExplainView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
  }
}
