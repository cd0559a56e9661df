/*
 * Puts the group-buy list screen's view pager and tab layout into the activity's fields by
 * resource id. Binding fails at once if either view is missing or has the wrong type. The
 * one-argument constructor searches the window's decor view. unbind clears both fields and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class MineGroupActivity_ViewBinding implements Unbinder {
  private MineGroupActivity target;

  @UiThread
  public MineGroupActivity_ViewBinding(MineGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineGroupActivity_ViewBinding(MineGroupActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tablayout = null;
  }
}
