/*
 * Renders each order as a card with its order number, item count, pay fee, a nested goods list and
 * a status label, then sets up two action buttons from the order's status code 1 to 9. The same
 * status code drives both click handlers, so each button's label in the first switch must match
 * what its handler does later. Cancel and delete go through dealWith. Payment goes through
 * getBalance, which loads balances, shows the pay dialog and posts OrderPay on EventBus after
 * success. Taps anywhere on the card, including the goods list, go to sendListener.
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
import com.cyrirex.hkfight.toast.OrderUtil;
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
 * The constructor passes null as initial data, so the adapter starts empty until data is set on
 * it.
 */
public class Order1Adapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    /**
     * Receives the tapped order; when null, card taps do nothing.
     */
    private OrderUtil.SendListener sendListener;

    public Order1Adapter(OrderUtil.SendListener sendListener) {
        super(R.layout.item_order, null);
        this.sendListener = sendListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        helper.getAdapterPosition();

        // The header shows child_order_no, product_num and getPayFee() with an HK$ prefix.
        helper.setText(R.id.tv_title, "订单编号:" + item.child_order_no)
                .setText(R.id.tv_number, "共" + item.product_num + "件")
                .setText(R.id.tv_money, "HK$" + item.getPayFee());
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvBtn1 = helper.getView(R.id.tv_btn1);
        TextView tvBtn2 = helper.getView(R.id.tv_btn2);
        TextView tvTip = helper.getView(R.id.tv_tip);
        LinearLayout orderBottom = helper.getView(R.id.order_bottom);
        // The bottom bar is hidden on every bind, whatever the status.
        orderBottom.setVisibility(View.GONE);

        TextView tvOrderWay = helper.getView(R.id.tv_order_way);

        RecyclerView rvGoods = helper.getView(R.id.rv_goods);
        // A new layout manager and OrderGoodsAdapter are created on each bind, with the order's
        // isMention flag passed in and the list filled from orderDetailList.
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(item.isMention());
        rvGoods.setAdapter(orderGoodsAdapter);
        orderGoodsAdapter.setNewData(item.orderDetailList);
        // Button 1 gets the black outline in every status; button 2 is red only for the main
        // action: pay (2), receive for non-pickup orders (5) and comment (6). There is no default
        // branch, so a status outside 1 to 9 keeps whatever texts and visibility this recycled
        // holder had from an earlier order.
        switch (item.status) {
            case 1://已取消
                //删除 详情
                tvStatus.setText("已取消");
                tvBtn1.setText("删除");
                tvBtn2.setText("详情");
                // Statuses 1 and 2 label the amount as due; from status 3 on it reads as paid.
                tvTip.setText("应付金额：");

                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.VISIBLE);

                tvBtn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tvBtn2.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn2.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            case 2://待付款
                //取消 付款
                tvStatus.setText("待付款");
                tvBtn1.setText("取消");
                tvBtn2.setText("付款");
                tvTip.setText("应付金额：");

                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.VISIBLE);

                tvBtn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tvBtn2.setBackgroundResource(R.drawable.shape_line_red50);
                tvBtn2.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 3://备货中
                //退款 详情
                tvStatus.setText("备货中");
                tvBtn1.setText("退款");
                tvBtn2.setText("详情");
                tvTip.setText("实付金额：");

                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.VISIBLE);

                tvBtn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tvBtn2.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn2.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            case 4://待发货
                //详情
                tvStatus.setText("待发货");
                tvBtn1.setText("详情");
                tvTip.setText("实付金额：");

                tvBtn1.setVisibility(View.VISIBLE);
                // Button 2 is hidden here, which is why its click handler has no case 4.
                tvBtn2.setVisibility(View.GONE);

                tvBtn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            case 5://待收货 自取不需要显示
                //物流 收货
                tvStatus.setText(item.isMention() ? "待提货" : "待收货");
                tvBtn1.setText("物流");
                tvBtn2.setText(item.isMention() ? "详情" : "收货");
                tvTip.setText("实付金额：");

                tvBtn1.setVisibility(item.isMention() ? View.GONE : View.VISIBLE);
                tvBtn2.setVisibility(View.VISIBLE);

                tvBtn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                if (item.isMention()) {
                    tvBtn2.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                    tvBtn2.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                } else {
                    tvBtn2.setBackgroundResource(R.drawable.shape_line_red50);
                    tvBtn2.setTextColor(mContext.getResources().getColor(R.color.red));
                }
                break;
            case 6://待评价
                //详情 评价
                tvStatus.setText("待评价");
                tvBtn1.setText("详情");
                tvBtn2.setText("评价");
                tvTip.setText("实付金额：");

                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.VISIBLE);

                tvBtn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tvBtn2.setBackgroundResource(R.drawable.shape_line_red50);
                tvBtn2.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 7://已完成
                //物流 详情
                tvStatus.setText("已完成");
                tvBtn1.setText("物流");
                tvBtn2.setText("详情");
                tvTip.setText("实付金额：");

                // Completed pickup orders also hide the logistics button; its handler checks
                // isMention() again before launching.
                tvBtn1.setVisibility(item.isMention() ? View.GONE : View.VISIBLE);
                tvBtn2.setVisibility(View.VISIBLE);

                tvBtn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tvBtn2.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn2.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            case 8://退款中
                //详情
                tvStatus.setText("退款中");
                tvBtn1.setText("详情");
                tvTip.setText("实付金额：");

                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.GONE);

                tvBtn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            case 9://已退款
                //详情
                tvStatus.setText("已退款");
                tvBtn1.setText("详情");
                tvTip.setText("实付金额：");

                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.GONE);

                tvBtn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
        }

        tvOrderWay.setText(item.getSendWay());

        // Cases here must follow the labels set above; statuses 4, 6, 8 and 9 all show details on
        // button 1.
        tvBtn1.setOnClickListener(v -> {
            switch (item.status) {
                case 1://已取消
                    //删除 详情
                    dealWith(item.order_id + "", 3);
                    break;
                case 2://待付款
                    //取消 付款
                    dealWith(item.order_id + "", 1);
                    break;
                case 3://备货中
                    //退款 详情
                    ApplyRetrunActivity.launch(mContext, item.child_order_id);
                    break;
                case 4:
                case 9:
                case 8:
                case 6:
                    //详情
                    OrderDetailActivity.launch(mContext, item.child_order_id);
                    break;
                case 5://待收货 自取不需要显示
                    //物流 收货
                    LogisticsActivity.launch((Activity) mContext,item.logistics_no);
                    break;
                case 7://已完成
                    //物流 详情
                    if (!item.isMention()) {
                        LogisticsActivity.launch((Activity) mContext, item.logistics_no);
                    }
                    break;
            }
        });

        // Statuses 4, 8 and 9 have no case because button 2 is hidden for them.
        tvBtn2.setOnClickListener(v -> {
            switch (item.status) {
                case 1://已取消
                    //删除 详情
                    OrderDetailActivity.launch(mContext, item.child_order_id);
                    break;
                case 2://待付款
                    //取消 付款
                    getBalance(item.order_id);
                    break;
                case 3://备货中
                    //退款 详情
                    OrderDetailActivity.launch(mContext, item.child_order_id);
                    break;
                case 5://待收货 自取不需要显示
                    //物流 收货
                    if (item.isMention()) {//自取
                        OrderDetailActivity.launch(mContext, item.child_order_id);
                    } else {
                        // Receipt is confirmed only when the dialog reports 1; any other value
                        // leaves the order unchanged.
                        CenterDialogUtil.showTwo(mContext, "提示", "确定要收货吗？", "取消", "确定", isConfirm -> {
                            if (1 == isConfirm) {
                                OrderDealWithUtil.confirmOrder(mContext, item.child_order_id + "");
                            }
                        });
                    }
                    break;
                case 6://待评价
                    //详情 评价
                    OrderCommentActivity.launch(mContext, item.child_order_id);
                    break;
                case 7://已完成
                    //物流 详情
                    OrderDetailActivity.launch(mContext, item.child_order_id);
                    break;
            }
        });

        LinearLayout root = helper.getView(R.id.ll_root);
        root.setOnClickListener(v -> {
            // A card tap hands the whole OrderBean to sendListener.
            if (sendListener != null && item != null) {
                sendListener.onResult(item);
            }
        });

        // Without this the nested goods list would take taps meant for the card. On finger lift it
        // replays a card click, and returning false lets the RecyclerView still handle the event,
        // for example to scroll.
        rvGoods.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                root.performClick();
            }
            return false;
        });
    }

    /**
     * Asks OrderDealWithUtil.dealWith for a list for this order. With more than one entry, the
     * OrderDealDialogUtil dialog shows the list and runs the action on its callback; otherwise a
     * plain two-button confirm is shown. Example: a null list, or one of size 1, takes the plain
     * dialog path. Type 1 cancels and type 3 deletes; any other type runs no action on either
     * path, and the plain dialog's message is then empty.
     */
    public void dealWith(String orderId, int type) {
        OrderDealWithUtil.dealWith(mContext, orderId + "", list -> {
            if (null != list && list.size() > 1) {
                OrderDealDialogUtil.showDialog(mContext, list, type, () -> {
                    if (type == 1) {//取消
                        OrderDealWithUtil.cancelOrder(mContext, orderId + "");
                    } else if (type == 3) {//删除
                        OrderDealWithUtil.deleteOrder(mContext, orderId + "");
                    }
                });
            } else {
                String content = "";
                if (type == 1) {//取消
                    content = "确定要取消该订单吗？";
                } else if (type == 3) {//删除
                    content = "确定要删除该订单吗？";
                }
                CenterDialogUtil.showTwo(mContext, "提示", content, "取消", "确定", isConfirm -> {
                    if (1 == isConfirm) {
                        if (type == 1) {//取消
                            OrderDealWithUtil.cancelOrder(mContext, orderId + "");
                        } else if (type == 3) {//删除
                            OrderDealWithUtil.deleteOrder(mContext, orderId + "");
                        }
                    }
                });
            }
        });
    }

    private void getBalance(int order_id) {
        //签名
        TreeMap<String, String> map = new TreeMap<>();
        // Sends user_id with count 1 and page 1 for the current user.
        map.put("user_id", GlobalParam.getUserId());
        map.put("count", "1");
        map.put("page", "1");
        // sign is computed over the three entries already in the map and must be added last, or it
        // would be part of its own input; the TreeMap keeps the keys sorted.
        map.put("sign", SignUtil.getMd5(map));
        // 网络请求
        new RxHttp<>().send(ApiManager.getService().getBalanceList(map), new Response<BalanceList>(mContext) {
            @Override
            public void onSuccess(BalanceList balanceList) {
                // On success the pay dialog lists getData2(), and the chosen pos goes to
                // PayUtil.pay with order_id and "2". Order1Adapter.this is qualified because this
                // code runs inside the anonymous Response subclass.
                DialogUtil.showPayDialog(Order1Adapter.this.mContext, balanceList.getData2(), pos -> {
                    PayUtil.pay((Activity) Order1Adapter.this.mContext, order_id, pos, "2", isSuccess -> {
                        // A successful payment posts OrderPay on the default EventBus for
                        // subscribers to react to; a failure shows a toast instead.
                        if (isSuccess) {//支付成功
                            EventBus.getDefault().post(new OrderPay());
                        } else {//失败
                            ToastCommom.createToastConfig().ToastShow(Order1Adapter.this.mContext, "支付失败");
                        }
                    });
                });
            }
        });
    }
}
