/*
 * Finds the brand detail screen's views by id, in the activity's decor view or a given root, and
 * assigns them to BrandDetailActivity's package fields; unbind() clears those fields again. No
 * listeners are set here, so the filter view's callbacks and the list's load-more are wired by the
 * activity itself.
 */
package com.cyrirex.hkfight.ui.activity.categroy;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.weight.FilterView;
import com.cyrirex.hkfight.weight.StickyNestedScrollLayout;

public class BrandDetailActivity_ViewBinding implements Unbinder {
    private BrandDetailActivity target;

    public BrandDetailActivity_ViewBinding(BrandDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing or the view is not of the requested class, and the
     * message names the field. The activity's initView uses these fields, so this binding must run
     * before it.
     */
    public BrandDetailActivity_ViewBinding(BrandDetailActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", StickyNestedScrollLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'nestedScrollView'", NestedScrollView.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
        target.filter_view = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filter_view'", FilterView.class);
    }

    @Override
    public void unbind() {
        BrandDetailActivity target = this.target;
        // A second unbind() fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.rootView = null;
        target.nestedScrollView = null;
        target.ll_root = null;
        target.ivImage = null;
        target.tvName = null;
        target.tvExplain = null;
        target.filter_view = null;
    }
}
