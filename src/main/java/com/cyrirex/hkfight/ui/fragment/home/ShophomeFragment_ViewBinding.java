/*
 * Fills ShophomeFragment's tabHot and viewpager fields from the inflated layout, requiring both
 * ids to be present, and sets them back to null on unbind. Once unbound, target is null, so a
 * second unbind throws instead of clearing twice.
 */
package com.cyrirex.hkfight.ui.fragment.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class ShophomeFragment_ViewBinding implements Unbinder {
  private ShophomeFragment target;

  public ShophomeFragment_ViewBinding(ShophomeFragment target, View source) {
    this.target = target;

    // The description strings appear in the exception raised when a view is missing or is not a
    // TabLayout or ViewPager.
    target.tabHot = Utils.findRequiredViewAsType(source, R.id.tab_hot, "field 'tabHot'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShophomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHot = null;
    target.viewpager = null;
  }
}
