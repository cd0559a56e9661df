/*
 * Binds the invite screen's app bar, code text, QR image, invite button and tab label to
 * DistributeToMakeMoneyFragment fields, and routes invite-button clicks to the fragment's
 * no-argument onClick. unbind clears the fields and the listener, and throws if called a second
 * time.
 */
package com.cyrirex.hkfight.ui.fragment.home;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class DistributeToMakeMoneyFragment_ViewBinding implements Unbinder {
    private DistributeToMakeMoneyFragment target;

    /**
     * Held only so unbind can detach the click listener from the invite button.
     */
    private View tvInviteView;

    public DistributeToMakeMoneyFragment_ViewBinding(final DistributeToMakeMoneyFragment target, View source) {
        this.target = target;

        View view;
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.tvMineCode = Utils.findRequiredViewAsType(source, R.id.tv_mine_code, "field 'tvMineCode'", TextView.class);
        target.ivMineCode = Utils.findRequiredViewAsType(source, R.id.iv_mine_code, "field 'ivMineCode'", ImageView.class);
        // One lookup serves both the tvInvite field and the click hookup, and castView checks that
        // the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onClick'");
        target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
        tvInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tabLabel = Utils.findRequiredViewAsType(source, R.id.tab_label, "field 'tabLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        DistributeToMakeMoneyFragment target = this.target;
        // Nulling target first makes a repeated unbind fail fast instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appbar = null;
        target.tvMineCode = null;
        target.ivMineCode = null;
        target.tvInvite = null;
        target.tabLabel = null;

        tvInviteView.setOnClickListener(null);
        tvInviteView = null;
    }
}
