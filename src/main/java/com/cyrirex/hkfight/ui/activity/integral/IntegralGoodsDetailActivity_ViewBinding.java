/*
 * Binds the pager and the exchange button to IntegralGoodsDetailActivity's fields. Clicks on both
 * tv_add and tv_service are routed to the single onClick(View), which switches on the clicked
 * view's id. unbind clears the two fields and both listeners, and it may run only once.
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
import com.cyrirex.hkfight.weight.VerticalViewPager;

public class IntegralGoodsDetailActivity_ViewBinding implements Unbinder {
    private IntegralGoodsDetailActivity target;
    private View viewAdd;
    private View viewService;

    @UiThread
    public IntegralGoodsDetailActivity_ViewBinding(IntegralGoodsDetailActivity target) {
        // The decor view serves as the lookup root, so the ids are found anywhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralGoodsDetailActivity_ViewBinding(final IntegralGoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", VerticalViewPager.class);
        // A missing tv_add makes findRequiredView throw, so the layout must contain it.
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
        target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is forwarded so that onClick's switch can tell tv_add from
                // tv_service.
                target.onClick(p0);
            }
        });
        // tv_service has no field in the activity. It is looked up only to attach the listener and
        // is kept in viewService so unbind can remove it.
        view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
        viewService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralGoodsDetailActivity target = this.target;
        // Clearing target first means a repeated unbind fails fast instead of touching
        // already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.tv_add = null;

        // Both listeners are detached because each anonymous listener captures the activity
        // through target.
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewService.setOnClickListener(null);
        viewService = null;
    }
}
