/*
 * Binds the brand screen's search field and two lists into BrandActivity's fields and sends taps
 * on the back icon to its onClick(), and unbind() reverses both.
 */
package com.cyrirex.hkfight.ui.activity.categroy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class BrandActivity_ViewBinding implements Unbinder {
    private BrandActivity target;

    private View ivBack;

    public BrandActivity_ViewBinding(BrandActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BrandActivity_ViewBinding(final BrandActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.leftRv = Utils.findRequiredViewAsType(source, R.id.ahsc_left, "field 'leftRv'", RecyclerView.class);
        target.mRightRv = Utils.findRequiredViewAsType(source, R.id.ahsc_right, "field 'mRightRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so its fields can still be cleared after this.target is nulled; a
        // second unbind() finds the field null and throws.
        BrandActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.leftRv = null;
        target.mRightRv = null;

        // The back icon is referenced only here, so its listener has to be detached through this
        // field.
        ivBack.setOnClickListener(null);
        ivBack = null;
    }
}
