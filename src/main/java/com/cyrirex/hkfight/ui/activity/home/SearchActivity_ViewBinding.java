/*
 * Connects a SearchActivity to its layout. The constructor looks up each required view by id under
 * the source view and stores it in the activity's fields. It then gives the clear, back, search
 * and cancel views debouncing click listeners that forward to the activity's onClick. Those four
 * clickable views are also kept here so unbind can detach their listeners later. unbind clears the
 * activity fields and these references, and it may be called only once.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.weight.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. unbind uses null here to detect a second call.
   */
  private SearchActivity target;

  private View ivBackView;

  private View llSearchView;

  private View tvCancelView;

  private View ivClearView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches under the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.flRecent = Utils.findRequiredViewAsType(source, R.id.fl_recent, "field 'flRecent'", FlowLayout.class);
    target.flHot = Utils.findRequiredViewAsType(source, R.id.fl_hot, "field 'flHot'", FlowLayout.class);
    target.tlCommon = Utils.findRequiredViewAsType(source, R.id.tl_common, "field 'tlCommon'", FlowLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // iv_clear is both a field and a click target, so it is found once as a plain View. It is then
    // cast for the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    // Each listener only forwards to onClick, so the activity tells the four views apart by id.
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
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails fast instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRecent = null;
    target.flHot = null;
    target.tlCommon = null;
    target.etSearch = null;
    target.iv_clear = null;

    // Detaching listeners stops these views from keeping the anonymous listeners, which hold the
    // activity, after unbinding.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
