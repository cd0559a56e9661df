/*
 * Wires the MineFragment layout to the fragment. The constructor finds each view by id, stores the
 * typed views in the fragment's fields and attaches a debouncing click listener to each clickable
 * one, all forwarding to the fragment's single onClick. This object keeps its own reference to
 * every clickable view so that unbind can detach the listeners. unbind clears the fragment's
 * fields, then removes every listener, and may run only once.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.weight.CircleImageView;

/**
 * Binds the fragment layout to MineFragment; the title bar and counter clicks go to onClick (header rows are wired in
 * initHeadView).
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MineFragment target;

  /**
   * Each of these View fields keeps one clickable view so unbind can remove its listener. For the
   * message and setting icons this is the only reference, because the fragment has no field for
   * them.
   */
  private View viImageView;

  private View tvLoginView;

  private View tvNumber3View;

  private View tvNumber4View;

  private View tvNumber5View;

  private View tvNumber6View;

  private View tvOpenMemberView;

  private View ivMessageView;

  private View ivMessage1View;

  private View ivSettingView;

  private View ivSetting1View;

  /**
   * This is the only constructor, so the caller must pass the fragment's inflated root view as
   * source.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source and puts the description text in
    // the message; castView then checks the view's type, here CircleImageView. The single local
    // view is reused for each clickable view in turn.
    view = Utils.findRequiredView(source, R.id.vi_image, "field 'viImage' and method 'onClick'");
    target.viImage = Utils.castView(view, R.id.vi_image, "field 'viImage'", CircleImageView.class);
    viImageView = view;
    // The debouncing listener keeps a rapid double tap from calling onClick twice. onClick
    // receives the clicked view and must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the final constructor parameter rather than this.target. unbind clears this.target
        // but also removes this listener.
        target.onClick(p0);
      }
    });
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvNumber1 and tvNumber2 are only bound for display and get no listener, unlike tvNumber3 to
    // tvNumber6.
    target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_number1, "field 'tvNumber1'", TextView.class);
    target.tvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_number2, "field 'tvNumber2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_number3, "field 'tvNumber3' and method 'onClick'");
    target.tvNumber3 = Utils.castView(view, R.id.tv_number3, "field 'tvNumber3'", TextView.class);
    tvNumber3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number4, "field 'tvNumber4' and method 'onClick'");
    target.tvNumber4 = Utils.castView(view, R.id.tv_number4, "field 'tvNumber4'", TextView.class);
    tvNumber4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number5, "field 'tvNumber5' and method 'onClick'");
    target.tvNumber5 = Utils.castView(view, R.id.tv_number5, "field 'tvNumber5'", TextView.class);
    tvNumber5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number6, "field 'tvNumber6' and method 'onClick'");
    target.tvNumber6 = Utils.castView(view, R.id.tv_number6, "field 'tvNumber6'", TextView.class);
    tvNumber6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLoginedInfo = Utils.findRequiredViewAsType(source, R.id.ll_logined_info, "field 'llLoginedInfo'", LinearLayout.class);
    // The dot views are bound as plain View, so no type check is made.
    target.dot_message = Utils.findRequiredView(source, R.id.dot_message, "field 'dot_message'");
    target.dot_message1 = Utils.findRequiredView(source, R.id.dot_message1, "field 'dot_message1'");
    target.tv_number_bg = Utils.findRequiredViewAsType(source, R.id.tv_number_bg, "field 'tv_number_bg'", ImageView.class);
    target.tv_str = Utils.findRequiredViewAsType(source, R.id.tv_str, "field 'tv_str'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_member, "field 'tv_open_member' and method 'onClick'");
    target.tv_open_member = Utils.castView(view, R.id.tv_open_member, "field 'tv_open_member'", TextView.class);
    tvOpenMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message and setting icons are looked up only to receive clicks; no fragment field is set
    // for them.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message1, "method 'onClick'");
    ivMessage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting1, "method 'onClick'");
    ivSetting1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this call the fragment's bound fields are null; calling it again throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viImage = null;
    target.tvVip = null;
    target.tvName = null;
    target.tvLogin = null;
    target.tvNumber1 = null;
    target.tvNumber2 = null;
    target.tvNumber3 = null;
    target.tvNumber4 = null;
    target.tvNumber5 = null;
    target.tvNumber6 = null;
    target.llLoginedInfo = null;
    target.dot_message = null;
    target.dot_message1 = null;
    target.tv_number_bg = null;
    target.tv_str = null;
    target.tv_open_member = null;

    // Each listener is removed before its reference is dropped, so the views, if they are still
    // alive, no longer call into the fragment.
    viImageView.setOnClickListener(null);
    viImageView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvNumber3View.setOnClickListener(null);
    tvNumber3View = null;
    tvNumber4View.setOnClickListener(null);
    tvNumber4View = null;
    tvNumber5View.setOnClickListener(null);
    tvNumber5View = null;
    tvNumber6View.setOnClickListener(null);
    tvNumber6View = null;
    tvOpenMemberView.setOnClickListener(null);
    tvOpenMemberView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivMessage1View.setOnClickListener(null);
    ivMessage1View = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivSetting1View.setOnClickListener(null);
    ivSetting1View = null;
  }
}
