/*
 * Assigns the web_view WebView from the inflated layout to the fragment's field and clears it on
 * unbind. A second unbind throws IllegalStateException, because target has already been set to
 * null.
 */
package com.cyrirex.hkfight.ui.fragment.home;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class ShopIntroFragment_ViewBinding implements Unbinder {
  private ShopIntroFragment target;

  public ShopIntroFragment_ViewBinding(ShopIntroFragment target, View source) {
    this.target = target;

    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    ShopIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
  }
}
