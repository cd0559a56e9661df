/*
 * Connects GoodsListActivity to the views in a layout and routes their clicks back to the
 * activity. The constructor finds each required view by id, checks its type, stores it in a field
 * of the activity and, for clickable views, attaches a debouncing listener that calls the
 * activity's onClick. Each clickable view is also kept in a private field here, so unbind can
 * later detach its listener. unbind must run once after construction; it clears the activity's
 * fields, removes the listeners and nulls the kept views, and a second call throws.
 */
package com.cyrirex.hkfight.ui.activity.categroy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.weight.FilterView;

public class GoodsListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which also serves as the marker that
   * unbinding already happened.
   */
  private GoodsListActivity target;

  /**
   * Only the six views that get a click listener are kept, so unbind can detach those listeners.
   */
  private View tvRightView;

  private View tvWaterSupplyView;

  private View tvTrickSupplyView;

  private View tvHkMailView;

  private View ivBackView;

  private View ivSearchView;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string is what appears in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    tvRightView = view;
    // The debouncing listener drops repeated clicks that arrive before the pending one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same onClick, which must tell them apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and type-checked in one step, and no extra reference
    // is kept for them.
    target.filter_view = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filter_view'", FilterView.class);
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_water_supply, "field 'tvWaterSupply' and method 'onClick'");
    target.tvWaterSupply = Utils.castView(view, R.id.tv_water_supply, "field 'tvWaterSupply'", TextView.class);
    tvWaterSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trick_supply, "field 'tvTrickSupply' and method 'onClick'");
    target.tvTrickSupply = Utils.castView(view, R.id.tv_trick_supply, "field 'tvTrickSupply'", TextView.class);
    tvTrickSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hk_mail, "field 'tvHkMail' and method 'onClick'");
    target.tvHkMail = Utils.castView(view, R.id.tv_hk_mail, "field 'tvHkMail'", TextView.class);
    tvHkMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and search have no activity field; only their click listener is wired.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListActivity target = this.target;
    // Calling unbind a second time fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.filter_view = null;
    target.tv_title_name = null;
    target.flContainer = null;
    target.tvWaterSupply = null;
    target.tvTrickSupply = null;
    target.tvHkMail = null;

    // Removing the listeners releases the anonymous listeners, which hold the activity through the
    // captured target.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvWaterSupplyView.setOnClickListener(null);
    tvWaterSupplyView = null;
    tvTrickSupplyView.setOnClickListener(null);
    tvTrickSupplyView = null;
    tvHkMailView.setOnClickListener(null);
    tvHkMailView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
