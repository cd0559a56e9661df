/*
 * ButterKnife binding for SplashActivity: it finds the ad image and the countdown label, assigns
 * both to the activity's fields, and makes the label's clicks call target.onClick, which skips the
 * ad. unbind clears both fields and the listener, and it throws if called again.
 */
package com.cyrirex.hkfight.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View tvTimeView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    View view;
    // One lookup serves both the field and the click target. The description names both uses, so
    // the error for a missing view mentions each.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    // castView checks that the found view is a TextView before assigning it.
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tv_time = null;

    // Detaching the listener releases the reference this click handler holds to the activity.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
