/*
 * Connects SelfLeftActivity to its layout by assigning its ten view fields from the source view.
 * Clicks on ll_search are sent to the activity's onClick through a debouncing listener. Only
 * ll_search gets a listener, so it alone is kept here for unbind to detach. unbind clears every
 * field and throws if called a second time.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.weight.FilterView;
import com.cyrirex.hkfight.weight.StickyNestedScrollLayout;
import com.stx.xhb.xbanner.XBanner;

public class SelfLeftActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind. A null value marks the bindings as already cleared.
   */
  private SelfLeftActivity target;

  private View llSearchView;

  public SelfLeftActivity_ViewBinding(SelfLeftActivity target) {
    // Searches under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SelfLeftActivity_ViewBinding(final SelfLeftActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", StickyNestedScrollLayout.class);
    target.tv_complex = Utils.findRequiredViewAsType(source, R.id.tv_complex, "field 'tv_complex'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.llZooe = Utils.findRequiredViewAsType(source, R.id.ll_zooe, "field 'llZooe'", NestedScrollView.class);
    // ll_search is found once as a View, cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.filter_view = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filter_view'", FilterView.class);
  }

  @Override
  public void unbind() {
    SelfLeftActivity target = this.target;
    // A second unbind fails fast instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rootView = null;
    target.tv_complex = null;
    target.ll_root = null;
    target.xbanner = null;
    target.ivImage = null;
    target.tvExplain = null;
    target.llZooe = null;
    target.ll_search = null;
    target.filter_view = null;

    // Detaching the listener stops ll_search from holding the activity through the anonymous
    // listener.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
