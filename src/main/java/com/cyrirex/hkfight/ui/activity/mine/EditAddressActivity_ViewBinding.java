/*
 * Connects EditAddressActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the activity's package-private fields, and routes clicks from seven views to the
 * activity's onClick through a DebouncingOnClickListener. The clickable views are also kept here
 * so unbind can remove their listeners before it nulls the bound fields. A second unbind throws.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private EditAddressActivity target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View tvSavaView;
  private View tvMainlandView;
  private View tvHongkongView;
  private View ivIdcardPositiveView;
  private View ivIdcardNegativeView;
  private View llAddressView;
  private View tvRightView;

  /**
   * Binds against the activity's decor view, so lookups cover the whole window.
   */
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.et_card_number = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'et_card_number'", EditText.class);
    target.cbDefaultAddress = Utils.findRequiredViewAsType(source, R.id.cb_default_address, "field 'cbDefaultAddress'", CheckBox.class);
    // A view that has both a field and a click handler is found once, cast for the field, and
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_sava, "field 'tvSava' and method 'onClick'");
    target.tvSava = Utils.castView(view, R.id.tv_sava, "field 'tvSava'", TextView.class);
    tvSavaView = view;
    // Debouncing drops a click that arrives right after another accepted click, so a double tap on
    // save does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mainland, "field 'tv_mainland' and method 'onClick'");
    target.tv_mainland = Utils.castView(view, R.id.tv_mainland, "field 'tv_mainland'", TextView.class);
    tvMainlandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hongkong, "field 'tv_hongkong' and method 'onClick'");
    target.tv_hongkong = Utils.castView(view, R.id.tv_hongkong, "field 'tv_hongkong'", TextView.class);
    tvHongkongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_positive, "field 'ivIdcardPositive' and method 'onClick'");
    target.ivIdcardPositive = Utils.castView(view, R.id.iv_idcard_positive, "field 'ivIdcardPositive'", ImageView.class);
    ivIdcardPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_negative, "field 'ivIdcardNegative' and method 'onClick'");
    target.ivIdcardNegative = Utils.castView(view, R.id.iv_idcard_negative, "field 'ivIdcardNegative'", ImageView.class);
    ivIdcardNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_address and tv_right get only a click listener; no activity field is assigned for them
    // here.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.etName = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.etAddress = null;
    target.et_card_number = null;
    target.cbDefaultAddress = null;
    target.tvSava = null;
    target.tv_mainland = null;
    target.tv_hongkong = null;
    target.ivIdcardPositive = null;
    target.ivIdcardNegative = null;

    // Listeners are removed so the views no longer reach the target activity through the anonymous
    // listeners.
    tvSavaView.setOnClickListener(null);
    tvSavaView = null;
    tvMainlandView.setOnClickListener(null);
    tvMainlandView = null;
    tvHongkongView.setOnClickListener(null);
    tvHongkongView = null;
    ivIdcardPositiveView.setOnClickListener(null);
    ivIdcardPositiveView = null;
    ivIdcardNegativeView.setOnClickListener(null);
    ivIdcardNegativeView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
