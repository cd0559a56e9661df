/*
 * Connects MerchantSearchGoodsListActivity to its layout: the constructor finds et_search under
 * the root view, which is the decor view when only the activity is given, and stores it in
 * etSearch. It also makes taps on iv_back call the activity's onClick through a debouncing
 * listener. unbind() may run once; it clears etSearch and detaches the listener so the view no
 * longer holds the activity.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class MerchantSearchGoodsListActivity_ViewBinding implements Unbinder {
  private MerchantSearchGoodsListActivity target;

  private View ivBackView;

  public MerchantSearchGoodsListActivity_ViewBinding(MerchantSearchGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantSearchGoodsListActivity_ViewBinding(final MerchantSearchGoodsListActivity target,
                                                     View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MerchantSearchGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
