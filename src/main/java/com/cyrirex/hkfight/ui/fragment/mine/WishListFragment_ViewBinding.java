/*
 * Connects WishListFragment to its layout. The constructor finds tv_add in the source view, stores
 * it as the fragment's tvAdd and sets a debouncing click listener that calls the fragment's
 * onClick. unbind undoes this by clearing the field and the listener, and it may run only once per
 * binding.
 */
package com.cyrirex.hkfight.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class WishListFragment_ViewBinding implements Unbinder {
  private WishListFragment target;

  private View tvAddView;

  @UiThread
  public WishListFragment_ViewBinding(final WishListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_add is absent from the source view, so the layout must contain
    // it.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WishListFragment target = this.target;
    // A second call finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;

    // Removing the listener drops the view's reference to it, and through it to the fragment.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
