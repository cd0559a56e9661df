/*
 * ButterKnife binding that wires BigImageActivity's views: it assigns the viewpager and
 * picture-count TextView fields and routes clicks on the save view to target.onClick. unbind
 * reverses this by clearing the fields and the click listener, and it may run only once per
 * binding.
 */
package com.cyrirex.hkfight.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class BigImageActivity_ViewBinding implements Unbinder {
  private BigImageActivity target;

  private View tvSava;

  /**
   * Uses the window's decor view as the root in which the ids are looked up.
   */
  public BigImageActivity_ViewBinding(BigImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BigImageActivity_ViewBinding(final BigImageActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_pic_number = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'tv_pic_number'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sava, "method 'onClick'");
    tvSava = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BigImageActivity target = this.target;
    // A second unbind call throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tv_pic_number = null;

    // Removing the listener drops the handler's reference to the activity.
    tvSava.setOnClickListener(null);
    tvSava = null;
  }
}
