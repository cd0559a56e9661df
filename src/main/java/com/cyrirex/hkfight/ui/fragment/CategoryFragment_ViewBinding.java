/*
 * Binds the category fragment's views from its inflated layout and later clears them. The
 * constructor looks up each required view by id and stores it in the fragment's fields. It also
 * gives the search bar and the message icon click listeners that forward to the fragment's
 * onClick. unbind is to be called once afterwards; it nulls those fields and detaches the two
 * listeners.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.weight.ProgressLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  /**
   * The two clickable views are held here so that unbind can remove their listeners after the
   * fragment's own references are gone.
   */
  private View llSearchClickView;
  private View ivMessageClickView;

  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchClickView = view;
    // DebouncingOnClickListener wraps the click so that a rapid repeated tap is dropped before it
    // reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rv_recomment = Utils.findRequiredViewAsType(source, R.id.rv_recomment, "field 'rv_recomment'", RecyclerView.class);
    target.swipeLayout1 = Utils.findRequiredViewAsType(source, R.id.swipeLayout1, "field 'swipeLayout1'", SwipeRefreshLayout.class);
    target.dot_message = Utils.findRequiredView(source, R.id.dot_message, "field 'dot_message'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressLayout.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar1, "field 'progressBar1'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.ivMessage = null;
    target.rvCategory = null;
    target.rv_recomment = null;
    target.swipeLayout1 = null;
    target.dot_message = null;
    target.progressBar = null;
    target.progressBar1 = null;

    llSearchClickView.setOnClickListener(null);
    llSearchClickView = null;
    ivMessageClickView.setOnClickListener(null);
    ivMessageClickView = null;
  }
}
