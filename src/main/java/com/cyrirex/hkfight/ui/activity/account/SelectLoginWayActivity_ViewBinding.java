/*
 * Wires the four tappable areas of a SelectLoginWayActivity layout to its onClick(View) handler,
 * and unbind() removes that wiring. The constructor finds each required view, saves it in a field
 * and gives it a debouncing listener that passes the tapped view on. The activity's single handler
 * therefore tells the areas apart by the view it receives. unbind() uses the saved references to
 * detach every listener.
 */
package com.cyrirex.hkfight.ui.activity.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class SelectLoginWayActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); null means the bindings are already
     * released, so a second unbind() throws.
     */
    private SelectLoginWayActivity target;

    private View llLoginWechat;
    private View llLoginOther;
    private View tvPrivacy;
    private View tvRegisterAgreement;

    /**
     * Binds against the activity's whole window decor view, so ids are searched in everything the
     * activity has inflated; the content view must already be set.
     */
    public SelectLoginWayActivity_ViewBinding(SelectLoginWayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectLoginWayActivity_ViewBinding(final SelectLoginWayActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from source; the string names the missing binding in that
        // error.
        view = Utils.findRequiredView(source, R.id.ll_login_wechat, "method 'onClick'");
        llLoginWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_login_other, "method 'onClick'");
        llLoginOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
        tvPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'onClick'");
        tvRegisterAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing listeners stops later taps from reaching an activity that may be gone, and
        // nulling the fields drops the view references held here.
        llLoginWechat.setOnClickListener(null);
        llLoginWechat = null;
        llLoginOther.setOnClickListener(null);
        llLoginOther = null;
        tvPrivacy.setOnClickListener(null);
        tvPrivacy = null;
        tvRegisterAgreement.setOnClickListener(null);
        tvRegisterAgreement = null;
    }
}
