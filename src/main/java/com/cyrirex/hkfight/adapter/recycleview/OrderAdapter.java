/*
 * Binds each order in the order list to a row: header text, a nested list of the order's goods,
 * and a status label, amount caption and up to two action buttons chosen by the numeric status 1
 * to 9. Clicks go through a second switch on the same status, so both switches must stay in step.
 * Detail, refund, review and receipt actions use child_order_id and logistics uses logistics_no.
 * Cancel, delete and pay use the parent order_id, through dealWith and getBalance. A successful
 * payment posts an OrderPay event on the default EventBus.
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
import com.cyrirex.hkfight.bean.OrderBean;
import com.cyrirex.hkfight.bean.eventbus.OrderPay;
import com.cyrirex.hkfight.bean.net.BalanceList;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.toast.OrderDealDialogUtil;
import com.cyrirex.hkfight.toast.ToastCommom;
import com.cyrirex.hkfight.ui.activity.mine.LogisticsActivity;
import com.cyrirex.hkfight.ui.activity.order.ApplyRetrunActivity;
import com.cyrirex.hkfight.ui.activity.order.OrderCommentActivity;
import com.cyrirex.hkfight.ui.activity.order.OrderDetailActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.net.OrderDealWithUtil;
import com.cyrirex.hkfight.util.net.PayUtil;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单列表适配器
 */
public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderAdapter() {
        super(R.layout.item_order, null);
    }

    /**
     * Runs on every bind of a recycled row, so each status branch below sets text, visibility and
     * colours for the views it shows. The listeners are replaced each time, so they capture the
     * current item.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        int position = helper.getAdapterPosition();

        // The header shows the child order number, the total product count and the pay fee
        // prefixed with HK$.
        helper
                .setText(R.id.tv_title, "订单编号:" + item.child_order_no)
                .setText(R.id.tv_number, "共" + item.product_num + "件")
                .setText(R.id.tv_money, "HK$" + item.getPayFee());

        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_btn1 = helper.getView(R.id.tv_btn1);
        TextView tv_btn2 = helper.getView(R.id.tv_btn2);
        TextView tv_tip = helper.getView(R.id.tv_tip);
        TextView tv_order_way = helper.getView(R.id.tv_order_way);

        RecyclerView rv_goods = helper.getView(R.id.rv_goods);
        // The goods list is rebuilt on every bind, with a new layout manager and a new
        // OrderGoodsAdapter, because that adapter takes the order's isMention() flag only in its
        // constructor.
        rv_goods.setLayoutManager(new LinearLayoutManager(mContext));

        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(item.isMention());
        rv_goods.setAdapter(orderGoodsAdapter);

        orderGoodsAdapter.setNewData(item.orderDetailList);

        // Maps status to label and buttons: 1 cancelled, 2 awaiting payment, 3 preparing, 4
        // awaiting shipment, 5 awaiting delivery or pickup, 6 awaiting review, 7 completed, 8
        // refunding, 9 refunded. Only statuses 1 and 2 caption the amount as payable; the rest
        // caption it as paid. The red outline and red text are used only on the pay, receive and
        // review buttons.
        switch (item.status) {
            case 1:
                tv_status.setText("已取消");
                tv_btn1.setText("删除");
                tv_btn2.setText("详情");
                tv_tip.setText("应付金额：");
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tv_btn2.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn2.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            case 2:
                tv_status.setText("待付款");
                tv_btn1.setText("取消");
                tv_btn2.setText("付款");
                tv_tip.setText("应付金额：");
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tv_btn2.setBackgroundResource(R.drawable.shape_line_red50);
                tv_btn2.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 3:
                tv_status.setText("备货中");
                tv_btn1.setText("退款");
                tv_btn2.setText("详情");
                tv_tip.setText("实付金额：");
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tv_btn2.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn2.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            // Statuses 4, 8 and 9 show a single details button and hide the second one.
            case 4:
                tv_status.setText("待发货");
                tv_btn1.setText("详情");
                tv_tip.setText("实付金额：");
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.GONE);
                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            // For self-pickup orders (isMention() true) the label reads awaiting pickup, the
            // logistics button is hidden and the second button is a neutral details button.
            // Otherwise logistics is shown and the second button becomes a red receive button.
            case 5:
                tv_status.setText(item.isMention() ? "待提货" : "待收货");
                tv_btn1.setText("物流");
                tv_btn2.setText(item.isMention() ? "详情" : "收货");
                tv_tip.setText("实付金额：");
                tv_btn1.setVisibility(item.isMention() ? View.GONE : View.VISIBLE);
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                if (item.isMention()) {
                    tv_btn2.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                    tv_btn2.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                } else {
                    tv_btn2.setBackgroundResource(R.drawable.shape_line_red50);
                    tv_btn2.setTextColor(mContext.getResources().getColor(R.color.red));
                }
                break;
            case 6:
                tv_status.setText("待评价");
                tv_btn1.setText("详情");
                tv_btn2.setText("评价");
                tv_tip.setText("实付金额：");
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tv_btn2.setBackgroundResource(R.drawable.shape_line_red50);
                tv_btn2.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 7:
                tv_status.setText("已完成");
                tv_btn1.setText("物流");
                tv_btn2.setText("详情");
                tv_tip.setText("实付金额：");
                // Completed orders offer logistics only when they were not self-pickup.
                tv_btn1.setVisibility(item.isMention() ? View.GONE : View.VISIBLE);
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tv_btn2.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn2.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            case 8:
                tv_status.setText("退款中");
                tv_btn1.setText("详情");
                tv_tip.setText("实付金额：");
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.GONE);
                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            case 9:
                tv_status.setText("已退款");
                tv_btn1.setText("详情");
                tv_tip.setText("实付金额：");
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.GONE);
                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
        }
        tv_order_way.setText(item.getSendWay());

        // The cases must match the labels set above. For example, status 2 labels this button
        // cancel, so it calls dealWith with type 1, and status 1 labels it delete, so it calls
        // type 3. Statuses 5 and 7 open logistics with logistics_no, which needs mContext to be an
        // Activity for the cast.
        tv_btn1.setOnClickListener(v -> {
            switch (item.status) {
                case 3://退款
                    ApplyRetrunActivity.launch(mContext, item.child_order_id);
                    break;
                case 5://物流
                    LogisticsActivity.launch((Activity) mContext, item.logistics_no);
                    break;
                case 7://物流
                    if (!item.isMention()) {
                        LogisticsActivity.launch((Activity) mContext, item.logistics_no);
                    }
                    break;
                case 4:
                case 6:
                case 8:
                case 9:
                    OrderDetailActivity.launch(mContext, item.child_order_id);
                    break;
                // Cancel and delete pass the parent order_id as a string, unlike the navigation
                // cases, which use child_order_id.
                case 1://删除
                    dealWith(item.order_id + "", 3);
                    break;
                case 2://取消
                    dealWith(item.order_id + "", 1);
                    break;
            }
        });

        // Second button: details for statuses 1, 3 and 7, payment for 2, receipt or details for 5,
        // and review for 6. Statuses 4, 8 and 9 hide this button, so they have no case.
        tv_btn2.setOnClickListener(v -> {
            switch (item.status) {
                case 7:
                case 3://详情
                case 1://详情
                    OrderDetailActivity.launch(mContext, item.child_order_id);
                    break;
                case 2://付款
                    getBalance(item.order_id);
                    break;
                case 5://收货
                    if (item.isMention()) {
                        OrderDetailActivity.launch(mContext, item.child_order_id);
                    } else {
                        // Receipt asks for confirmation first, and only a callback value of 1
                        // confirms the order by child_order_id.
                        CenterDialogUtil.showTwo(mContext, "提示", "确定要收货吗？", "取消", "确定", isConfirm -> {
                            if (1 == isConfirm) {
                                OrderDealWithUtil.confirmOrder(mContext, "" + item.child_order_id);
                            }
                        });
                    }
                    break;
                case 6://评价
                    OrderCommentActivity.launch(mContext, item.child_order_id);
                    break;
            }
        });

        // Tapping elsewhere on the row opens the order details.
        LinearLayout ll_root = helper.getView(R.id.ll_root);
        ll_root.setOnClickListener(view -> {
            //详情
            OrderDetailActivity.launch(mContext, item.child_order_id);
        });
        // A tap that ends on the nested goods list is forwarded to the row's click handler, so it
        // opens the details too. Returning false leaves the event unconsumed, so the RecyclerView
        // still handles it.
        rv_goods.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ll_root.performClick();
            }
            return false;
        });

    }

    /**
     * Cancels (type 1) or deletes (type 3) an order after confirmation. OrderDealWithUtil.dealWith
     * supplies a list for the order. With a null list or at most one entry, a plain yes/no dialog
     * is shown; with more entries, a dialog listing them is shown instead. Both paths end in the
     * same cancelOrder or deleteOrder call.
     */
    public void dealWith(String order_id, int type) {
        OrderDealWithUtil.dealWith(mContext, "" + order_id, list -> {
            if (list == null || list.size() <= 1) {
                String content;
                if (type == 1) content = "确定要取消该订单吗？";
                else if (type == 3) content = "确定要删除该订单吗？";
                else content = "";
                CenterDialogUtil.showTwo(mContext, "提示", content, "取消", "确定", isConfirm -> {
                    if (1 == isConfirm) {
                        if (type == 1) OrderDealWithUtil.cancelOrder(mContext, "" + order_id);
                        else if (type == 3) OrderDealWithUtil.deleteOrder(mContext, "" + order_id);
                    }
                });
            } else {
                // For example, a list of three entries takes this path and is shown with
                // OrderDealDialogUtil, whose confirm callback runs the action with no further
                // yes/no dialog.
                OrderDealDialogUtil.showDialog(mContext, list, type, () -> {
                    if (type == 1) OrderDealWithUtil.cancelOrder(mContext, "" + order_id);
                    else if (type == 3) OrderDealWithUtil.deleteOrder(mContext, "" + order_id);
                });
            }
        });
    }


    /**
     * Starts payment for a parent order. It fetches the user's balance list, shows the pay-way
     * dialog built from its getData2() data, then pays with the chosen way.
     */
    private void getBalance(int order_id) {
        TreeMap<String, String> map = new TreeMap<>();
        // The request parameters go in a TreeMap, so the keys are kept in sorted order.
        map.put("user_id", GlobalParam.getUserId());
        map.put("count", "1");
        map.put("page", "1");
        // The signature is computed over user_id, count and page before sign itself is put in the
        // map. Putting sign first would make it part of its own input.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BalanceList>().send(ApiManager.getService().getBalanceList(map),
                new Response<BalanceList>(mContext) {
                    @Override
                    public void onSuccess(BalanceList bean) {
                        // The pay dialog callback hands the chosen pay_way to PayUtil.pay,
                        // together with order_id and the fixed argument "2". mContext must be an
                        // Activity for the cast.
                        DialogUtil.showPayDialog(OrderAdapter.this.mContext, bean.getData2(),
                                pay_way -> PayUtil.pay((Activity) OrderAdapter.this.mContext, order_id,
                                        pay_way, "2",
                                        isSuccess -> {
                                            // Success posts an OrderPay event on the default
                                            // EventBus; failure shows a 支付失败 (payment failed)
                                            // toast.
                                            if (isSuccess) {
                                                EventBus.getDefault().post(new OrderPay());
                                            } else {
                                                ToastCommom.createToastConfig().ToastShow(OrderAdapter.this.mContext, "支付失败");
                                            }
                                        }));
                    }
                });
    }
}
