/*
 * Binds the label tv_add to CouponCenterFragment.tvAdd and routes its clicks to the fragment's
 * no-argument onClick. unbind, allowed once, clears both.
 */
package com.cyrirex.hkfight.ui.fragment.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class CouponCenterFragment_ViewBinding implements Unbinder {
    private CouponCenterFragment target;

    private View tvAddView;

    public CouponCenterFragment_ViewBinding(final CouponCenterFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
        // castView reuses the view found above instead of doing a second lookup, and fails if it
        // is not a TextView.
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick takes no argument, so the clicked view is dropped here.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        CouponCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAdd = null;

        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
