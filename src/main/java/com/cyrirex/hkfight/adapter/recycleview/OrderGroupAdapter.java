/*
 * Binds group-buy orders to the item_order row layout that OrderAdapter also uses, but with group
 * statuses 1 to 3 and a title built from bulk_num and spell_num instead of the order number. The
 * details button, a row click and a tap on the nested goods list all open MineGroupDetailActivity
 * with child_order_id. The second button shares the order's first product. Goods are shown by a
 * new OrderGoodsAdapter on each bind, as in OrderAdapter.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.ShareUtil;
import com.cyrirex.hkfight.bean.OrderBean;
import com.cyrirex.hkfight.bean.OrderGoodsBean;
import com.cyrirex.hkfight.ui.activity.mine.MineGroupDetailActivity;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderGroupAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderGroupAdapter() {
        super(R.layout.item_order, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        int position = helper.getAdapterPosition();

        helper
                .setText(R.id.tv_number, "共" + item.product_num + "件")
                .setText(R.id.tv_money, "HK$" + item.getPayFee());

        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_btn1 = helper.getView(R.id.tv_btn1);
        TextView tv_btn2 = helper.getView(R.id.tv_btn2);
        TextView tv_tip = helper.getView(R.id.tv_tip);
        TextView tv_order_way = helper.getView(R.id.tv_order_way);

        RecyclerView rv_goods = helper.getView(R.id.rv_goods);
        rv_goods.setLayoutManager(new LinearLayoutManager(mContext));

        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(item.isMention());
        rv_goods.setAdapter(orderGoodsAdapter);

        orderGoodsAdapter.setNewData(item.orderDetailList);

        // 1 : 待成团; 2 : 已成团; 3 : 未成团
        switch (item.status) {
            // Waiting to form: both buttons are shown, the second one to invite others. For
            // example, bulk_num 5 and spell_num 2 give the title "5人团，还差2人", a five-person group
            // still two short.
            case 1:
                tv_status.setText("待成团");
                tv_btn1.setText("详情");
                tv_tip.setText("实付金额：");
                tv_btn2.setText("邀请");
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tv_title.setText(item.bulk_num + "人团，还差" + item.spell_num + "人");
                break;
            // Formed: only details is shown, and the title reports success.
            case 2:
                tv_status.setText("已成团");
                tv_btn1.setText("详情");
                tv_tip.setText("实付金额：");
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.GONE);
                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tv_title.setText(item.bulk_num + "人团，拼团成功");
                break;
            // Not formed: the title reports failure and the invite button is hidden, so only
            // details remains.
            case 3:
                tv_status.setText("未成团");
                tv_btn1.setText("详情");
                tv_tip.setText("实付金额：");
                tv_btn2.setText("邀请");
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.GONE);
                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tv_btn2.setBackgroundResource(R.drawable.shape_line_red50);
                tv_btn2.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_title.setText(item.bulk_num + "人团，拼团失败");
                break;
        }
        // The delivery-way text comes from the bean, unlike RefundAdapter, which builds it from
        // isMention().
        tv_order_way.setText(item.getSendWay());

        tv_btn1.setOnClickListener(v -> {
            MineGroupDetailActivity.launch(mContext, item.child_order_id);
        });

        // Shares the order's first product by product_id, logo and name. With a null or empty
        // goods list, the tap does nothing. mContext must be an Activity for the cast.
        tv_btn2.setOnClickListener(v -> {
            List<OrderGoodsBean> list = item.orderDetailList;
            if (list!=null&&list.size()>0){
                OrderGoodsBean goodsBean = list.get(0);
                ShareUtil.shareFriend((Activity) mContext,goodsBean.product_id+"",goodsBean.logo,goodsBean.name);
            }
        });

        LinearLayout ll_root = helper.getView(R.id.ll_root);
        ll_root.setOnClickListener(view -> {
            //详情
            MineGroupDetailActivity.launch(mContext, item.child_order_id);
        });
        // A finished touch on the nested goods list is forwarded to the row's click handler, so
        // taps there also open the group details. Returning false leaves the event for the
        // RecyclerView itself.
        rv_goods.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ll_root.performClick();
            }
            return false;
        });

    }

}
