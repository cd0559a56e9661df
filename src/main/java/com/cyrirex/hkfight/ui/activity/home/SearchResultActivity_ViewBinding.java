/*
 * Connects a SearchResultActivity to its layout by assigning its view fields from the source view.
 * The right icon, the three area tabs and the back view are each routed through a debouncing
 * listener to the activity's onClick. The five clickable views are kept in this object so unbind
 * can detach them. unbind clears every field it set and throws if called again.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.weight.FilterView;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. unbind relies on it being null to reject a second call.
   */
  private SearchResultActivity target;

  private View tvRightView;

  private View tvWaterSupplyView;

  private View tvTrickSupplyView;

  private View tvHkMailView;

  private View ivBackView;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or if the view is not of the
    // given type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // tv_right is looked up once as a View, cast to ImageView for tvRight, and also kept to unhook
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // flContainer and filter_view have no handler here, so they are set on the target and nothing
    // more is kept for them.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // The three area tabs share one onClick, which tells them apart by view id.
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
    target.filter_view = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filter_view'", FilterView.class);
    // iv_back has no field, only a handler, so it is kept only in ivBackView for unbind.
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
    SearchResultActivity target = this.target;
    // A second unbind fails fast instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvRight = null;
    target.flContainer = null;
    target.tvWaterSupply = null;
    target.tvTrickSupply = null;
    target.tvHkMail = null;
    target.filter_view = null;

    // Detaching listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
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
  }
}
