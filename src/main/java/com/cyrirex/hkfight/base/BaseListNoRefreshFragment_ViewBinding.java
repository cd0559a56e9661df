/*
 * Butter Knife binding for BaseListNoRefreshFragment. The constructor finds the required rv_list
 * RecyclerView in the source view and stores it on the fragment, and unbind clears that field and
 * the target, throwing if it is called a second time.
 */
package com.cyrirex.hkfight.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class BaseListNoRefreshFragment_ViewBinding implements Unbinder {
  private BaseListNoRefreshFragment target;

  public BaseListNoRefreshFragment_ViewBinding(BaseListNoRefreshFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseListNoRefreshFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
