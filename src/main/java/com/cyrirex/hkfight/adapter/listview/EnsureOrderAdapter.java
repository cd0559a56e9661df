/*
 * Renders one ListView row per merchant on the order confirmation screen: the merchant name plus a
 * nested RecyclerView listing that merchant's goods through EnsureOrderGoodsAdapter. The self_lift
 * flag given at construction is passed unchanged to every goods adapter. Rows follow the
 * convertView recycling pattern, with a ButterKnife ViewHolder kept in the view tag.
 */
package com.cyrirex.hkfight.adapter.listview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.EnsureOrderGoodsAdapter;
import com.cyrirex.hkfight.base.BaseAdapter;
import com.cyrirex.hkfight.bean.order.OrderSettleMerchant;
import com.cyrirex.hkfight.ui.activity.order.EnsureOrderActivity;

import java.util.List;

public class EnsureOrderAdapter extends BaseAdapter<OrderSettleMerchant> {

    /**
     * Passed to each EnsureOrderGoodsAdapter, so every merchant row gets the same value.
     */
    boolean self_lift;

    public EnsureOrderAdapter(List<OrderSettleMerchant> mList, Context context, boolean self_lift) {
        super(mList, context);
        this.self_lift=self_lift;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // convertView is null only for a fresh row; otherwise the holder stored in its tag is
        // reused, so the tag must always hold this ViewHolder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_ensure_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderSettleMerchant orderShopBean = mList.get(position);
        holder.tv_title.setText(orderShopBean.merchant_name);


        // Taxes and mail point are hidden on every bind, so a recycled row never shows them,
        // whatever the merchant.
        holder.ll_taxes.setVisibility(View.GONE);
        holder.tv_mail_point.setVisibility(View.GONE);



        // A new layout manager and goods adapter are created on every bind, so the nested list
        // shows only this merchant's totalList.
        holder.rv_goods.setLayoutManager(new LinearLayoutManager(context));
        EnsureOrderGoodsAdapter goodsAdapter = new EnsureOrderGoodsAdapter(self_lift);
        holder.rv_goods.setAdapter(goodsAdapter);
        goodsAdapter.setNewData(orderShopBean.totalList);

        // The tap acts only when context is an EnsureOrderActivity; with any other context it does
        // nothing.
        holder.tv_mail_point.setOnClickListener(v -> {
            if(context instanceof EnsureOrderActivity){
                ((EnsureOrderActivity)context).showPoint();
            }
        });

        holder.ll_coupon.setOnClickListener(v -> {

        });
        return convertView;
    }


    /**
     * ButterKnife.bind fills these fields in the constructor, which is why they cannot be private.
     */
    static class ViewHolder {
        @BindView(R.id.rv_goods)
        RecyclerView rv_goods;

        @BindView(R.id.ll_taxes)
        LinearLayout ll_taxes;
        @BindView(R.id.ll_coupon)
        LinearLayout ll_coupon;
        @BindView(R.id.tv_mail_point)
        TextView tv_mail_point;

        @BindView(R.id.tv_title)
        TextView tv_title;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
