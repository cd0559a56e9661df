/*
 * Binds NewComerGiftActivity's image, count, five coupon text pairs and claim button to their
 * layout views, and sends taps on the claim button to the activity's no-argument onClick(). The
 * one-argument constructor searches under the window's decor view and hands off to the
 * two-argument one. unbind() nulls every field, removes the listener from the kept claim view, and
 * throws if it runs a second time.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;

public class NewComerGiftActivity_ViewBinding implements Unbinder {
    private NewComerGiftActivity target;

    /**
     * Held apart from target.tv_receive so unbind() can still detach the listener after the target
     * field has been nulled.
     */
    private View tvReceiveView;

    public NewComerGiftActivity_ViewBinding(NewComerGiftActivity target) {
        // The content view must already be set; a missing id makes the two-argument constructor
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    public NewComerGiftActivity_ViewBinding(final NewComerGiftActivity target, View source) {
        this.target = target;

        View view;
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        // Each numbered id maps to the field with the same number; swapping two would put a slot's
        // values in the wrong place with no error, since all of them are TextViews.
        target.tvCouponText1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_text1, "field 'tvCouponText1'", TextView.class);
        target.tvCouponContent1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content1, "field 'tvCouponContent1'", TextView.class);
        target.tvCouponText2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_text2, "field 'tvCouponText2'", TextView.class);
        target.tvCouponContent2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content2, "field 'tvCouponContent2'", TextView.class);
        target.tvCouponText3 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_text3, "field 'tvCouponText3'", TextView.class);
        target.tvCouponContent3 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content3, "field 'tvCouponContent3'", TextView.class);
        target.tvCouponText4 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_text4, "field 'tvCouponText4'", TextView.class);
        target.tvCouponContent4 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content4, "field 'tvCouponContent4'", TextView.class);
        target.tvCouponText5 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_text5, "field 'tvCouponText5'", TextView.class);
        target.tvCouponContent5 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content5, "field 'tvCouponContent5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tv_receive' and method 'onClick'");
        target.tv_receive = Utils.castView(view, R.id.tv_receive, "field 'tv_receive'", TextView.class);
        tvReceiveView = view;
        // The debounced listener ignores a tap that comes before the previous one has finished
        // posting, so a fast double tap on the button sends one claim request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        NewComerGiftActivity target = this.target;
        // target was cleared by the first call, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.tvNumber = null;
        target.tvCouponText1 = null;
        target.tvCouponContent1 = null;
        target.tvCouponText2 = null;
        target.tvCouponContent2 = null;
        target.tvCouponText3 = null;
        target.tvCouponContent3 = null;
        target.tvCouponText4 = null;
        target.tvCouponContent4 = null;
        target.tvCouponText5 = null;
        target.tvCouponContent5 = null;
        target.tv_receive = null;

        // tvReceiveView is a separate reference that still holds the view, so its listener is
        // removed here after the fields are nulled.
        tvReceiveView.setOnClickListener(null);
        tvReceiveView = null;
    }
}
