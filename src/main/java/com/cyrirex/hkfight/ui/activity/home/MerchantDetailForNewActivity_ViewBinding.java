/*
 * Wires MerchantDetailForNewActivity to its layout. Eleven view fields are looked up and cast by
 * id, and six views get debounced click listeners that each call the activity's onClick with the
 * clicked view. Three of those six also fill activity fields, while search, share and back only
 * get a listener. unbind reverses both parts: it nulls the activity's fields, then detaches each
 * listener and drops the stored view.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.weight.ProgressLayout;

public class MerchantDetailForNewActivity_ViewBinding implements Unbinder {
  private MerchantDetailForNewActivity target;

  /**
   * Held only so unbind can remove the listeners set on these views; the activity never sees these
   * references.
   */
  private View ivCollectView;
  private View llCategoryView;
  private View llServiceView;
  private View llSearchView;
  private View ivShareView;
  private View ivBackView;

  public MerchantDetailForNewActivity_ViewBinding(MerchantDetailForNewActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantDetailForNewActivity_ViewBinding(final MerchantDetailForNewActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs a listener, and for some of those a field as well.
    View view;
    target.rv_coupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rv_coupons'", RecyclerView.class);
    target.tabHot = Utils.findRequiredViewAsType(source, R.id.tab_hot, "field 'tabHot'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found once as a plain View and then cast for the field, so the same object gets both the
    // field assignment and the click listener; the description names both uses for the error
    // raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, so fast repeat
    // taps are not all passed on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_category, "field 'llCategory' and method 'onClick'");
    target.llCategory = Utils.castView(view, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    llCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onClick'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
    // Only a listener here, with no activity field, so the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantDetailForNewActivity target = this.target;
    // Throws on a second call because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_coupons = null;
    target.tabHot = null;
    target.viewpager = null;
    target.ivImage = null;
    target.ivLogo = null;
    target.tvTitle = null;
    target.ivCollect = null;
    target.llTitle = null;
    target.llCategory = null;
    target.llService = null;
    target.progressLayout = null;

    // Listeners are removed before the references are dropped so the views no longer hold
    // anonymous listeners that reach the activity.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    llCategoryView.setOnClickListener(null);
    llCategoryView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
