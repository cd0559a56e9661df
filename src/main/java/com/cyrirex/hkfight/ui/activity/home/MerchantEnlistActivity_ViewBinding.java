/*
 * Wires MerchantEnlistActivity to its layout: it looks up one image and eight text inputs under
 * the given root view, stores them in the activity's fields, and routes taps on tv_login to the
 * activity's onClick. The binding must be built after the layout is set, because each lookup
 * throws when its id is absent or has the wrong view type. unbind() undoes all of it exactly once,
 * nulling the fields and detaching the listener.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class MerchantEnlistActivity_ViewBinding implements Unbinder {
  private MerchantEnlistActivity target;

  /**
   * Kept so unbind() can detach the click listener, since the activity has no field for this view.
   */
  private View tvLoginView;

  /**
   * Uses the window's decor view as the lookup root, so each id is searched across the whole
   * activity layout.
   */
  public MerchantEnlistActivity_ViewBinding(MerchantEnlistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantEnlistActivity_ViewBinding(final MerchantEnlistActivity target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etBrandName = Utils.findRequiredViewAsType(source, R.id.et_brand_name, "field 'etBrandName'", EditText.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etWhats = Utils.findRequiredViewAsType(source, R.id.et_whats, "field 'etWhats'", EditText.class);
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
    tvLoginView = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    // The debouncing listener drops taps that arrive before it re-enables itself, so a quick
    // double tap reaches onClick once.
    tvLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MerchantEnlistActivity target = this.target;
    // Clearing target first makes a second unbind() fail here instead of running on views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.etCompanyName = null;
    target.etBrandName = null;
    target.etShopName = null;
    target.etUrl = null;
    target.etContactName = null;
    target.etPhone = null;
    target.etWhats = null;
    target.etWechat = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
