/*
 * Binds the profile screen's avatar, sex, nickname, phone and verification views into the
 * activity's fields, and routes taps on the four row layouts to its onClick. The constructor needs
 * the layout already inflated, because each lookup throws if its id is absent or the view has the
 * wrong type. unbind nulls the fields, detaches every click listener and releases the target;
 * calling it twice throws IllegalStateException.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.weight.CircleImageView;

public class MineDataActivity_ViewBinding implements Unbinder {
  private MineDataActivity target;

  /**
   * The clickable rows are held here only so unbind can remove their listeners; the activity keeps
   * no reference to them.
   */
  private View llAvatarView;
  private View llSexView;
  private View llNicknameView;
  private View llAuthView;


  @UiThread
  public MineDataActivity_ViewBinding(MineDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDataActivity_ViewBinding(MineDataActivity target, View source) {
    this.target = target;

    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'ivAvater'", CircleImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_auth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tv_auth'", TextView.class);
    View view;
    // All four rows share the activity's single onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onClick'");
    llAvatarView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onClick'");
    llNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth, "method 'onClick'");
    llAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvater = null;
    target.tvSex = null;
    target.tv_nickname = null;
    target.tv_phone = null;
    target.tv_auth = null;

    // Listeners are removed before the references are dropped, so the rows no longer hold
    // listeners that point back at the activity.
    llAvatarView.setOnClickListener(null);
    llAvatarView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llNicknameView.setOnClickListener(null);
    llNicknameView = null;
    llAuthView.setOnClickListener(null);
    llAuthView = null;
  }
}
