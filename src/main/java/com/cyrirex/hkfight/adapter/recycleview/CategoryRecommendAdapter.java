/*
 * Binds recommended goods cards. The name can be prefixed with an image tag when isPost() is true,
 * and the card shows an image, a member price and a struck-through non-member price. Up to two tag
 * chips are built from the nature fields. Tapping the card opens GoodsDetailActivity with
 * choose_product_id.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.weight.FlowLayout;
import com.cyrirex.hkfight.weight.RoundImageView;
import com.cyrirex.hkfight.weight.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

public class CategoryRecommendAdapter extends BaseQuickAdapter<HomeGoods, BaseViewHolder> {

    public CategoryRecommendAdapter() {
        super(R.layout.item_goods_category_recomment, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoods item) {
        int position = helper.getAdapterPosition();
        RoundImageView ivImage = helper.getView(R.id.iv_image);
        FlowLayout flowLayout = helper.getView(R.id.kingoit_flow_layout);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvAdvancePrice = helper.getView(R.id.tv_advance_price);
        // The leading space reserves the first character for the image span, which covers index 0
        // to 1. When isPost() is false, the plain space stays in front of the name.
        SpannableString span = new SpannableString(" " + item.product_name);
        if (item.isPost()) {
            Drawable baoyouTag = mContext.getDrawable(R.mipmap.baoyou_tag);
            // Drawables start with empty bounds, so they are set to the minimum size here, which
            // lets the span draw the tag at that size.
            baoyouTag.setBounds(0, 0, baoyouTag.getMinimumWidth(), baoyouTag.getMinimumHeight());
            span.setSpan(new VerticalImageSpan(baoyouTag), 0, 1, 1);
        }
        tvName.setText(span);
        ImageUtil.loadNet(mContext, ivImage, item.logo);
        helper.setText(R.id.tv_price, "会员$" + item.getVip_price());
        helper.setText(R.id.tv_advance_price, "$" + item.getNo_vip_price());
        // Marks the non-member price with the strike-through paint flag so it reads as the old
        // price next to the member price.
        tvAdvancePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.getView(R.id.ll_root).setOnClickListener((v) -> {
            GoodsDetailActivity.launch((Activity) mContext, item.choose_product_id);
        });

        // TextUtils.isEmpty is true for both null and empty strings, so missing nature fields add
        // no chip.
        List<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(item.nature_one)) {
            tags.add(item.nature_one);
        }
        if (!TextUtils.isEmpty(item.nature_two)) {
            tags.add(item.nature_two);
        }
        if (!TextUtils.isEmpty(item.nature_three)) {
            tags.add(item.nature_three);
        }
        // The row may be recycled from another item, so old chips are cleared first; otherwise
        // they would pile up.
        flowLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            // At most two chips are added: when all three nature fields are set, the third is
            // dropped.
            if (i > 1) {
                break;
            }
            // 5dp is converted to pixels and used for the top and right margins and the horizontal
            // padding of each chip.
            int padding = DpUtil.dip2px(mContext, 5);
            TextView textView = new TextView(mContext);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, padding, padding, 0);
            textView.setLayoutParams(params);
            textView.setBackgroundResource(R.drawable.shape_line_gray50);
            textView.setText(tags.get(i));
            textView.setTextSize(10);
            textView.setPadding(padding, 0, padding, 0);
            flowLayout.addView(textView);
        }
    }
}
