/*
 * Binds MerchantEnlistProcessActivity's single view: the constructor finds iv_image under the
 * given root, which is the decor view by default, and stores it in ivImage, failing if it is
 * missing or not an ImageView. unbind() clears that field and may run only once.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class MerchantEnlistProcessActivity_ViewBinding implements Unbinder {
  private MerchantEnlistProcessActivity target;

  public MerchantEnlistProcessActivity_ViewBinding(MerchantEnlistProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantEnlistProcessActivity_ViewBinding(MerchantEnlistProcessActivity target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MerchantEnlistProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
