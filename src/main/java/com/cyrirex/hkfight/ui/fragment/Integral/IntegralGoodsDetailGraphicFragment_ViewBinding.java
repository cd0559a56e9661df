/*
 * Binds IntegralGoodsDetailGraphicFragment's web_view field to the WebView with id web_view under
 * the root view, failing if it is absent or of another type. unbind nulls the field again and
 * throws IllegalStateException on a second call, because target is cleared on the first.
 */
package com.cyrirex.hkfight.ui.fragment.Integral;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class IntegralGoodsDetailGraphicFragment_ViewBinding implements Unbinder {
  private IntegralGoodsDetailGraphicFragment target;

  @UiThread
  public IntegralGoodsDetailGraphicFragment_ViewBinding(
      IntegralGoodsDetailGraphicFragment target,
      View source
  ) {
    this.target = target;

    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    IntegralGoodsDetailGraphicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
  }
}
