/*
 * Connects a GoodsDetailFragment to its inflated layout. The constructor looks up each view by id
 * under the given root and stores it in the matching fragment field. It also hooks three layout
 * rows to the fragment's single onClick(View). unbind reverses this: it nulls every field,
 * detaches the listeners, and may run only once per binding. The fields are usable only after the
 * constructor finishes and are null again after unbind.
 */
package com.cyrirex.hkfight.ui.fragment.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.weight.CountDownView;
import com.stx.xhb.xbanner.XBanner;

public class GoodsDetailFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind. A null value marks the binding as already released and makes a second
     * unbind call throw.
     */
    private GoodsDetailFragment target;

    /**
     * The three click rows are kept here only so unbind can remove their listeners, since the
     * fragment has no field for them.
     */
    private View llCouponView;
    private View llCommentView;
    private View llMerchantView;

    public GoodsDetailFragment_ViewBinding(final GoodsDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws IllegalStateException if the id is absent from
        // source or the view is not of the given class. The quoted text names the field in that
        // message.
        target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvAdvancePrice = Utils.findRequiredViewAsType(source, R.id.tv_advance_price, "field 'tvAdvancePrice'", TextView.class);
        target.tv_ship = Utils.findRequiredViewAsType(source, R.id.tv_ship, "field 'tv_ship'", TextView.class);
        target.iv_tax = Utils.findRequiredViewAsType(source, R.id.iv_tax, "field 'iv_tax'", ImageView.class);
        target.tv_tax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tv_tax'", TextView.class);
        target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
        target.tvCouponText = Utils.findRequiredViewAsType(source, R.id.tv_coupon_text, "field 'tvCouponText'", TextView.class);
        target.merchantIcon = Utils.findRequiredViewAsType(source, R.id.merchant_icon, "field 'merchantIcon'", ImageView.class);
        target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchant_name, "field 'merchantName'", TextView.class);
        target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
        // Bound as a plain View with no cast, so any view type in the layout is accepted for this
        // id.
        target.llRecommetCookbookSpace = Utils.findRequiredView(source, R.id.ll_recommet_cookbook_space, "field 'llRecommetCookbookSpace'");
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RecyclerView.class);
        target.rlRecommend = Utils.findRequiredViewAsType(source, R.id.rl_recommend, "field 'rlRecommend'", RecyclerView.class);
        target.tvGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'tvGroupPrice'", TextView.class);
        target.tvGroupOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_old_price, "field 'tvGroupOldPrice'", TextView.class);
        target.tvGroupTip = Utils.findRequiredViewAsType(source, R.id.tv_group_tip, "field 'tvGroupTip'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", CountDownView.class);
        target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
        // The same local view variable is reused for each clickable row, so it is copied into its
        // field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
        llCouponView = view;
        // DebouncingOnClickListener drops further clicks that arrive before the current one has
        // been handled, then forwards the clicked view to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three rows call the same onClick and pass the clicked view, so the fragment
                // can tell the coupon, comment and merchant rows apart by id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
        llCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_merchant, "method 'onClick'");
        llMerchantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsDetailFragment target = this.target;
        // Reading target into a local, checking it, then nulling the field makes unbind one-shot:
        // a second call finds null and throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree, so no fragment
        // field keeps it reachable after unbind.
        target.xbanner = null;
        target.tvGoodsName = null;
        target.tvPrice = null;
        target.tvAdvancePrice = null;
        target.tv_ship = null;
        target.iv_tax = null;
        target.tv_tax = null;
        target.tv_intro = null;
        target.tvCouponText = null;
        target.merchantIcon = null;
        target.merchantName = null;
        target.tvCommentNumber = null;
        target.llRecommetCookbookSpace = null;
        target.rlComment = null;
        target.rlRecommend = null;
        target.tvGroupPrice = null;
        target.tvGroupOldPrice = null;
        target.tvGroupTip = null;
        target.timeView = null;
        target.llGroup = null;
        target.ll_price = null;

        // Listeners are removed before the references are dropped, which stops a late click from
        // reaching the fragment through a released binding.
        llCouponView.setOnClickListener(null);
        llCouponView = null;
        llCommentView.setOnClickListener(null);
        llCommentView = null;
        llMerchantView.setOnClickListener(null);
        llMerchantView = null;
    }
}
