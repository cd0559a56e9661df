/*
 * Binds SearchResultFragment's views and clicks. It looks up required views in the inflated
 * layout, stores ivTop and tv_number in the fragment, and routes clicks on iv_top and rl_cart to
 * the fragment's single onClick. unbind undoes this once, clearing the fields and listeners, and
 * throws if it is called again.
 */
package com.cyrirex.hkfight.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  private View ivTopView;

  private View rlCartView;

  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the text names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onClick'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    ivTopView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
    // onClick is not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // rl_cart has no fragment field and is kept here only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_cart, "method 'onClick'");
    rlCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    // target becomes null after the first unbind, so this guard rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.tv_number = null;

    ivTopView.setOnClickListener(null);
    ivTopView = null;
    rlCartView.setOnClickListener(null);
    rlCartView = null;
  }
}
