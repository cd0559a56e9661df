/*
 * Renders one ListView row per merchant on an order detail screen: the merchant name, three action
 * buttons and a nested RecyclerView of goods through OrderGoodsAdapter. Button state comes from
 * the order-level OrderInfo given to the constructor, not from the row's own item, so every row
 * shows the same pick-code state. Rows are recycled through a ButterKnife ViewHolder kept in the
 * view tag, and tvBtn2 opens a two-button confirmation popup.
 */
package com.cyrirex.hkfight.adapter.listview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.OrderGoodsAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseAdapter;
import com.cyrirex.hkfight.bean.OrderInfo;
import com.cyrirex.hkfight.toast.CenterPopUtil;
import com.cyrirex.hkfight.toast.ToastCommom;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter<OrderInfo> {

    /**
     * Order-level data shared by every row; only its status and pick_code are read.
     */
    private OrderInfo orderInfo;

    public OrderDetailAdapter(List<OrderInfo> mList, Context context, OrderInfo orderInfo) {
        super(mList, context);
        this.orderInfo = orderInfo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderInfo orderShopBean = mList.get(position);
        holder.tv_title.setText(orderShopBean.merchant_name);
        // isMention() also selects the goods adapter mode below. This visibility is reset to GONE
        // at the end of getView.
        holder.tvWay.setVisibility(orderShopBean.isMention()?View.VISIBLE:View.GONE);

        holder.tvBtn1.setVisibility(View.GONE);
        // Example: status 5 with pick_code 1234 shows 提货码：1234 on tvBtn3, and any other status
        // hides it. Both branches set visibility, so a recycled row never keeps the old state.
        if (orderInfo.status == 5) {
            holder.tvBtn3.setVisibility(View.VISIBLE);
            holder.tvBtn3.setText("提货码：" + orderInfo.pick_code);
        } else {
            holder.tvBtn3.setVisibility(View.GONE);
        }

        holder.rv_goods.setLayoutManager(new LinearLayoutManager(context));
        OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(orderShopBean.isMention());
        holder.rv_goods.setAdapter(goodsAdapter);
        goodsAdapter.setNewData(orderShopBean.orderDetailList);
        // Casts context to BaseActivity, so this adapter must be built with a BaseActivity for the
        // tap to work; the popup uses that activity's window and parentView.
        holder.tvBtn2.setOnClickListener(v -> {
            BaseActivity activity = (BaseActivity) context;
            CenterPopUtil.showTwo(activity, activity.getWindow(), activity.parentView, "确认收货吗？", "请核对商品及数量，无误后，再确认收货，交易完成", "确认收货", "暂不收货", new CenterPopUtil.ClickListener() {
                @Override
                public void commit(int position) {
                    // Only choice 0 shows the toast; any other choice does nothing here.
                    if (position == 0) {
                        ToastCommom.createToastConfig().ToastShow(activity, "收货成功");
                    }
                }
            });
        });

        //先把自提文字隐藏
        holder.tvWay.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, which is why they cannot be private.
     */
    static class ViewHolder {
        @BindView(R.id.rv_goods)
        RecyclerView rv_goods;

        @BindView(R.id.tv_way)
        TextView tvWay;

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_btn1)
        TextView tvBtn1;
        @BindView(R.id.tv_btn2)
        TextView tvBtn2;
        @BindView(R.id.tv_btn3)
        TextView tvBtn3;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
