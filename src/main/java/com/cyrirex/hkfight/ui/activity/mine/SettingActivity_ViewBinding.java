/*
 * Connects SettingActivity to its layout. The two-argument constructor looks up required views,
 * stores tvCache and tv_exit on the activity, and gives four views a debouncing click listener
 * that calls the activity's onClick. The clickable views are kept in fields so that unbind can
 * detach their listeners and clear the activity's fields. unbind works once; a second call throws.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

/**
 * Binds the settings layout to SettingActivity and sends the rows handled by onClick to it.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  private View tvExitView;

  private View llClearView;

  private View llModifyPasswordView;

  private View llAboutusView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be set before
    // this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent from the layout; the quoted text names the field in
    // that error.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'onClick'");
    target.tv_exit = Utils.castView(view, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    tvExitView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_clear has no field on the activity; this view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onClick'");
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_password, "method 'onClick'");
    llModifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aboutus, "method 'onClick'");
    llAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields means any later call fails the check above.
    this.target = null;

    target.tvCache = null;
    target.tv_exit = null;

    // Detaching each listener stops clicks after unbind from reaching an activity whose fields are
    // now null.
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;
    llModifyPasswordView.setOnClickListener(null);
    llModifyPasswordView = null;
    llAboutusView.setOnClickListener(null);
    llAboutusView = null;
  }
}
