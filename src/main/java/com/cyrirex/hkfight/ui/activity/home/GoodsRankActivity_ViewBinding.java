/*
 * Connects GoodsRankActivity to its layout by finding the RecyclerView, the sticky scroll root and
 * the header LinearLayout by id, checking each type and storing them in the activity's fields.
 * unbind nulls those fields and the stored target. It can run only once; after that target is null
 * and a repeat call throws IllegalStateException.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.weight.StickyNestedScrollLayout;

public class GoodsRankActivity_ViewBinding implements Unbinder {
  private GoodsRankActivity target;

  @UiThread
  public GoodsRankActivity_ViewBinding(GoodsRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsRankActivity_ViewBinding(GoodsRankActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", StickyNestedScrollLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsRankActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rootView = null;
    target.ll_root = null;
  }
}
