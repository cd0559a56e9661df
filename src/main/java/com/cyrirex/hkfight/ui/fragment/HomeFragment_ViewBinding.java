/*
 * ButterKnife binding that assigns HomeFragment's llTitle, iv_top and dot_message from the layout.
 * It also routes clicks on iv_top, iv_kefu, iv_message and ll_search to HomeFragment.onClick. The
 * constructor does all the wiring once, and unbind undoes it and may run only once.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View ivTopView;

  private View ivKefuView;

  private View ivMessageView;

  private View llSearchView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredView throws if an id is absent from source, so the layout must contain every one
    // of these views. Clicks pass through DebouncingOnClickListener, which drops rapid repeat
    // clicks.
    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'onClick'");
    target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dot_message = Utils.findRequiredView(source, R.id.dot_message, "field 'dot_message'");
    view = Utils.findRequiredView(source, R.id.iv_kefu, "method 'onClick'");
    ivKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.iv_top = null;
    target.dot_message = null;

    ivTopView.setOnClickListener(null);
    ivTopView = null;
    ivKefuView.setOnClickListener(null);
    ivKefuView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
