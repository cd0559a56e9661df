/*
 * Connects GoodsDetailActivity to its layout. The constructor looks up each view by id in source,
 * stores it in the activity's fields, and attaches debouncing click listeners to six views, all of
 * which call target.onClick. The views with listeners are also kept in private fields so unbind
 * can detach them. unbind clears every reference and may run only once.
 */
package com.cyrirex.hkfight.ui.activity.categroy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.weight.VerticalViewPager;

/**
 * 商品详情页
 */

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field when the id is absent from the
    // layout.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", VerticalViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_cart_number = Utils.findRequiredViewAsType(source, R.id.tv_cart_number, "field 'tv_cart_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClick'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rv_cart, tv_service and iv_share get no activity field; only their click listeners are
    // attached.
    view = Utils.findRequiredView(source, R.id.rv_cart, "method 'onClick'");
    rvCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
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
    GoodsDetailActivity target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.toolbar = null;
    target.viewpager = null;
    target.tvCollect = null;
    target.tv_cart_number = null;
    target.tv_buy = null;
    target.tv_add = null;

    // Detaching the listeners stops the views from holding the activity through target.onClick.
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    rvCartView.setOnClickListener(null);
    rvCartView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }

  /**
   * Kept only so unbind can remove the click listeners it attached.
   */
  private View tvCollectView;
  private View tvBuyView;
  private View tvAddView;
  private View rvCartView;
  private View tvServiceView;
  private View ivShareView;
}
