/*
 * Looks up each view of ExchangeDetailActivity by resource id and assigns it to the matching
 * field. tvStatus clicks are routed to the activity's onClick through a debouncing listener.
 * unbind undoes all of it, and it may be called only once.
 */
package com.cyrirex.hkfight.ui.activity.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.weight.RoundImageView;

public class ExchangeDetailActivity_ViewBinding implements Unbinder {
    private ExchangeDetailActivity target;
    private View viewStatus;

    @UiThread
    public ExchangeDetailActivity_ViewBinding(ExchangeDetailActivity target) {
        // The window's decor view is used as the search root, so every id is looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeDetailActivity_ViewBinding(final ExchangeDetailActivity target, View source) {
        this.target = target;

        View view;
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvStatusExplain = Utils.findRequiredViewAsType(source, R.id.tv_status_explain, "field 'tvStatusExplain'", TextView.class);
        // findRequiredView throws an IllegalStateException naming the field and method if
        // tv_status is absent from the layout. The same holds for every required lookup here.
        view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onClick'");
        target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // The raw view is kept in its own field so that unbind can still detach the listener after
        // target.tvStatus has been nulled.
        viewStatus = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // dispatched. This keeps a double tap from opening the logistics screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvAddressExplain = Utils.findRequiredViewAsType(source, R.id.tv_address_explain, "field 'tvAddressExplain'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeDetailActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.tvName = null;
        target.tvIntegral = null;
        target.tvTime = null;
        target.tvStatusExplain = null;
        target.tvStatus = null;
        target.tvAddressExplain = null;
        target.tvAddress = null;

        // Removing the listener breaks the reference the anonymous listener holds to the activity
        // through target.
        viewStatus.setOnClickListener(null);
        viewStatus = null;
    }
}
