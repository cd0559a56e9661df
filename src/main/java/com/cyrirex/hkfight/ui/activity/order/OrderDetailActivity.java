/*
 * Shows the details of one child order and offers the actions its status allows. The child order
 * id comes from the launch intent. loadData requests the order with signed parameters, and setData
 * fills the address, goods list, money rows and timestamps, then calls setStatus to pick the
 * status text, icon and bottom buttons. Button clicks are routed by orderInfo.status to the
 * cancel, delete, refund, logistics, comment, pay or confirm flows. For an unpaid order, mHandler
 * counts `time` down once per second and reloads at zero; order events posted elsewhere also
 * trigger a reload, or close the page.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.OrderGoodsAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.OrderInfo;
import com.cyrirex.hkfight.bean.eventbus.OrderCancel;
import com.cyrirex.hkfight.bean.eventbus.OrderComment;
import com.cyrirex.hkfight.bean.eventbus.OrderConfirm;
import com.cyrirex.hkfight.bean.eventbus.OrderDelete;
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
import com.cyrirex.hkfight.util.KeyBoardUtil;
import com.cyrirex.hkfight.util.LogUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.net.OrderDealWithUtil;
import com.cyrirex.hkfight.util.net.PayUtil;
import com.cyrirex.hkfight.util.pay.PayResultEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TreeMap;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status1)
    TextView tvStatus1;
    @BindView(R.id.tv_btn_bottom1)
    TextView tvBtnBottom1;
    @BindView(R.id.tv_btn_bottom2)
    TextView tvBtnBottom2;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_seleteAddress)
    LinearLayout llSeleteAddress;
    @BindView(R.id.tv_merchant_name)
    TextView tv_merchant_name;
    @BindView(R.id.tv_way)
    TextView tv_way;
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_freight_price)
    TextView tvFreightPrice;
    @BindView(R.id.tv_taxes_price)
    TextView tvTaxesPrice;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_integral_price)
    TextView tvIntegralPrice;
    @BindView(R.id.tv_integral_number)
    TextView tvIntegralNumber;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_no_copy)
    TextView tvOrderNoCopy;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_send_time)
    TextView tv_send_time;
    @BindView(R.id.tv_receive_time)
    TextView tv_receive_time;
    @BindView(R.id.tv_btn1)
    TextView tv_btn1;


    /**
     * Read from the intent in initView; it is -1 when the extra is absent, and that value is still
     * sent to the server.
     */
    private int child_order_id;
    /**
     * Set by setData from each successful load and null before the first one; setStatus, the click
     * handlers and onEvent all read the latest copy.
     */
    private OrderInfo orderInfo;


    /**
     * Seconds left before an unpaid order closes. The initial 60 is replaced in setStatus case 2
     * before any tick is posted.
     */
    private int time = 60;//待支付倒计时
    @Override
    public void initView(Bundle savedInstanceState) {
        child_order_id = getIntent().getIntExtra("child_order_id", -1);
        setBackTitle("订单详情");
    }

    @Override
    public void loadData() {
        super.loadData();

        // A TreeMap keeps the keys sorted (child_order_id, then user_id), so the sign is computed
        // over a fixed order; "sign" is added last so it is not part of its own input.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("child_order_id", child_order_id + "");
        map.put("sign", SignUtil.getMd5(map));

        // On success the content view is shown and the page is rebuilt from the returned order; on
        // failure the error message is shown instead.
        new RxHttp<BaseResult<OrderInfo>>().send(ApiManager.getService().getOrderInfo(map),
                new Response<BaseResult<OrderInfo>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<OrderInfo> data) {
                        showContent();
                        setData(data.data);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });

    }

    /**
     * orderInfo must be stored before setStatus runs, because setStatus reads orderInfo
     * (isMention, nowtime, endtime, pick_code) rather than its argument.
     */
    private void setData(OrderInfo data) {
        orderInfo = data;

        setStatus(data.status);
        // Pickup orders have no delivery address, so the address block is hidden; the same flag is
        // passed to the goods adapter.
        if (data.isMention()) {
            llSeleteAddress.setVisibility(View.GONE);
        } else {
            llSeleteAddress.setVisibility(View.VISIBLE);
            tv_name.setText(data.recipient + "\t" + data.tel);
            tv_address.setText(data.prov + data.city + data.dist + data.address);
        }
        tv_merchant_name.setText(data.merchant_name);
        tv_way.setVisibility(View.GONE);

        rv_goods.setLayoutManager(new LinearLayoutManager(mContext));
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(data.isMention());
        rv_goods.setAdapter(orderGoodsAdapter);
        orderGoodsAdapter.setNewData(data.orderDetailList);

        // Amounts are shown as the getters return them after an HK$ prefix; the coupon and points
        // rows are deductions and so carry a leading minus, e.g. "-HK$5".
        tvGoodsPrice.setText(String.format("HK$%s", orderInfo.getProduct_money()));
        tvFreightPrice.setText(String.format("HK$%s", orderInfo.getFreight_money()));
        tvTaxesPrice.setText(String.format("HK$%s", orderInfo.getTax_money()));
        tvCouponPrice.setText(String.format("-HK$%s", orderInfo.getSale_money()));
        tvIntegralPrice.setText(String.format("-HK$%s", orderInfo.getIntegral_money()));
        tvOrderPrice.setText(String.format("HK$%s", orderInfo.getPay_fee()));

        tvOrderNo.setText("订单编号：" + orderInfo.child_order_no);
        tvCreateTime.setText("下单时间：" + orderInfo.createtime);

        // The payment time row appears only when the server sent a non-empty paytime.
        if (TextUtils.isEmpty(orderInfo.paytime)) {
            tv_pay_time.setVisibility(View.GONE);
        } else {
            tv_pay_time.setVisibility(View.VISIBLE);
            tv_pay_time.setText("付款时间：" + orderInfo.paytime);
        }
        // This runs after setStatus, so for every status except 2 it makes the payment method
        // visible again, including status 3, which setStatus leaves untouched.
        if (orderInfo.status == 2) {
            tv_pay_way.setVisibility(View.GONE);
        } else {
            tv_pay_way.setVisibility(View.VISIBLE);
            tv_pay_way.setText("支付方式：" + orderInfo.getPayWay());
        }

        // The texts are always set, but these rows are made visible only in setStatus cases 5 and
        // 7; otherwise they keep their layout visibility.
        tv_send_time.setText("发货时间：" + orderInfo.deliverytime);
        tv_receive_time.setText("收货时间：" + orderInfo.confirmtime);


    }

    /**
     * Each tick first decrements time, then formats it, hiding zero hours and zero minutes, and
     * reposts itself after 1000 ms. Example: time 3725 becomes 3724, giving 1 hour (3724/3600), 2
     * minutes (124/60) and 4 seconds, so the text reads "1时2分4秒". When a tick finds time already
     * at 0, it reloads the order instead of reposting.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (time > 0) {
                time--;
                tvStatus1.setText(" 未支付订单将在" + (time / 3600 == 0 ? "" : time / 3600 + "时") +
                        (time % 3600 / 60 != 0 ? time % 3600 / 60 + "分" : "") + time % 60 +
                        "秒后自动关闭");
                mHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                loadData();
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        // Removing pending ticks stops the countdown from touching views or reloading after the
        // activity is gone.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeMessages(1);
        }
        mHandler = null;
    }

    /**
     * Maps the server status code (1 to 9) to the header text, icon, countdown visibility and
     * bottom button labels and styles. Any other code leaves the views as they were. The labels
     * set here must match the status checks in onClick.
     */
    private void setStatus(int status) {

        switch (status) {
            case 1:
                tvStatus.setText("已取消");
                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.yqxtb);
                tvBtnBottom1.setVisibility(View.VISIBLE);
                tvBtnBottom2.setVisibility(View.GONE);
                tv_pay_way.setVisibility(View.VISIBLE);

                tvBtnBottom1.setText("删除订单");
                break;
            case 2:
                tvStatus.setText("待用户付款");
                // nowtime and endtime come from the server in this format, so the countdown uses
                // the server's clock rather than the device's. Example: a gap of 90000 ms gives
                // time = 90.
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    long nowTime = sd.parse(orderInfo.nowtime).getTime();
                    long endTime = sd.parse(orderInfo.endtime).getTime();
                    time = (int) (endTime - nowTime) / 1000;
                    // Starts the ticking right away, replacing a tick still pending from an
                    // earlier load; an order already past its end time does not tick (nor
                    // reload). The first tick already decrements, so the first text shown is
                    // one second below the computed value.
                    mHandler.removeMessages(1);
                    if (time > 0) {
                        mHandler.sendEmptyMessage(1);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvStatus1.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.dfktb);
                llBottom.setVisibility(View.VISIBLE);
                tvBtnBottom1.setVisibility(View.VISIBLE);
                tvBtnBottom2.setVisibility(View.VISIBLE);
                // Button 1 cancels and button 2 pays; onClick handles both under status 2.
                tvBtnBottom1.setText("取消订单");
                tvBtnBottom2.setText("立即付款");
                tv_pay_way.setVisibility(View.GONE);

                setStyle(tvBtnBottom1, true);
                setStyle(tvBtnBottom2, false);

                break;
            // While the merchant is preparing the goods, the only action is a refund request,
            // which onClick opens with the child order id.
            case 3:
                tvStatus.setText("商家备货中");
                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.dfhtb);

                llBottom.setVisibility(View.VISIBLE);
                tvBtnBottom1.setVisibility(View.VISIBLE);
                tvBtnBottom2.setVisibility(View.GONE);

                tvBtnBottom1.setText("申请退款");
                setStyle(tvBtnBottom1, true);
                break;
            // Waiting for pickup or shipping offers no action. llBottom is not changed here, so it
            // keeps its earlier or layout visibility.
            case 4:
                tvStatus.setText(orderInfo.isMention() ? "待用户提货" : "待商家邮寄");
                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.dfhtb);
                tvBtnBottom1.setVisibility(View.GONE);
                tvBtnBottom2.setVisibility(View.GONE);
                tv_pay_way.setVisibility(View.VISIBLE);

                break;
            // Pickup orders show the pickup code and hide both bottom buttons. For delivery
            // orders, button 1 shows the logistics link; button 2 ends up hidden in both cases,
            // because the later setVisibility(GONE) overrides the line above it.
            case 5:
                tvStatus.setText(orderInfo.isMention() ? "待用户提货" : "商品邮寄中");

                if (orderInfo.isMention()) {
                    tv_btn1.setVisibility(View.VISIBLE);
                    tv_btn1.setText("提货码：" + orderInfo.pick_code);
                }

                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.dsctb);
                tvBtnBottom1.setVisibility(orderInfo.isMention() ? View.GONE : View.VISIBLE);
                tvBtnBottom2.setVisibility(orderInfo.isMention() ? View.GONE : View.VISIBLE);
                tv_pay_way.setVisibility(View.VISIBLE);
                tvBtnBottom2.setVisibility(View.GONE);
                tvBtnBottom1.setText("查看物流");
                tvBtnBottom2.setText("确认收货");

                if (!orderInfo.isMention()) {
                    tv_send_time.setVisibility(View.VISIBLE);
                }

                setStyle(tvBtnBottom1, true);
                setStyle(tvBtnBottom2, false);

                break;
            // Both buttons are hidden, so the label and style set for button 1 do not show.
            case 6:
                tvStatus.setText("待用户评价");
                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.dpjtb);
                tvBtnBottom1.setVisibility(View.GONE);
                tvBtnBottom2.setVisibility(View.GONE);
                tv_pay_way.setVisibility(View.VISIBLE);

                tvBtnBottom1.setText("立即评价");
                setStyle(tvBtnBottom1, false);

                break;
            // For completed delivery orders, button 1 still opens logistics; pickup orders hide
            // it. The receive time is always shown here.
            case 7:
                tvStatus.setText("交易完成");
                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.ypjtb);
                tvBtnBottom1.setVisibility(orderInfo.isMention() ? View.GONE : View.VISIBLE);
                tvBtnBottom2.setVisibility(View.GONE);
                tv_pay_way.setVisibility(View.VISIBLE);

                tvBtnBottom1.setText("查看物流");

                if (!orderInfo.isMention()) {
                    tv_send_time.setVisibility(View.VISIBLE);
                }
                tv_receive_time.setVisibility(View.VISIBLE);

                break;
            // Refund states hide the whole bottom bar, so neither button can be pressed.
            case 8:
                tvStatus.setText("退款中");
                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.shzan);
                llBottom.setVisibility(View.GONE);
                tv_pay_way.setVisibility(View.VISIBLE);

                break;
            case 9:
                tvStatus.setText("退款成功");
                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.shtgan);
                llBottom.setVisibility(View.GONE);
                tv_pay_way.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * true gives the black outlined style used for secondary actions; false gives the red style
     * used for the main action.
     */
    private void setStyle(TextView tvBtnBottom, boolean isBlack) {

        if (isBlack) {
            tvBtnBottom.setBackgroundResource(R.drawable.shape_line_blacktitle50);
            tvBtnBottom.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
        } else {
            tvBtnBottom.setBackgroundResource(R.drawable.shape_line_red50);
            tvBtnBottom.setTextColor(mContext.getResources().getColor(R.color.red));
        }
    }

    /**
     * What each bottom button does depends on the current orderInfo.status, mirroring the labels
     * setStatus gave it. Cancel and delete act on the parent order_id, while refund, comment and
     * confirm act on child_order_id.
     */
    @OnClick({R.id.tv_btn_bottom1, R.id.tv_btn_bottom2, R.id.tv_order_no_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_bottom1:

                //待用户付款时
                if (orderInfo.status == 2) {
                    dealWith(1, orderInfo.order_id + "");
                }

                //商家备货中时 -- 申请退款
                if (orderInfo.status == 3) {
                    ApplyRetrunActivity.launch(mActivity, orderInfo.child_order_id);
                }

                //商品邮寄中和已完成时 -- 查看物流
                if (orderInfo.status == 5 || orderInfo.status == 7) {
                    LogisticsActivity.launch((Activity) mContext, orderInfo.logistics_no);
                }

                //待用户评价时
                if (orderInfo.status == 6) {
                    OrderCommentActivity.launch(mContext, orderInfo.child_order_id);
                }

                if (orderInfo.status == 1) {
                    dealWith(3, orderInfo.order_id + "");
                }

                break;
            case R.id.tv_btn_bottom2:

                //待用户评价时 --立即评价
                if (orderInfo.status == 6) {
                    OrderCommentActivity.launch(mActivity, orderInfo.child_order_id);
                }

                //待用户付款时 --立即付款
                if (orderInfo.status == 2) {
                    // Payment first loads the balance list, so the pay dialog can offer the
                    // balance as a method.
                    getBalance();
                }

                //商品邮寄中时 --确认收货
                if (orderInfo.status == 5) {
                    // Only which == 1 goes on to confirm receipt; any other choice just closes the
                    // prompt.
                    CenterDialogUtil.showTwo(mContext, "提示", "确定要收货吗？", "取消", "确定", which -> {
                        if (1 == which) {
                            OrderDealWithUtil.confirmOrder(mContext, orderInfo.child_order_id + "");
                        }
                    });
                }
                break;
            case R.id.tv_order_no_copy:
                KeyBoardUtil.copy(mActivity, orderInfo.child_order_no);
                tsg("复制成功");
                break;
        }
    }

    /**
     * OrderDealWithUtil first returns the orders tied to order_ids. With more than one, a dialog
     * lists them before the action runs, since the action covers all of them. With null, none or
     * one, a plain confirmation prompt is shown. action 1 cancels and 3 deletes; any other value
     * shows an empty prompt and does nothing on confirm.
     */
    public void dealWith(int action, String order_ids) {
        OrderDealWithUtil.dealWith(mContext, "" + order_ids, list -> {
            if (list != null && list.size() > 1) {
                OrderDealDialogUtil.showDialog(mContext, list, action, () -> {
                    if (action == 1) {//取消订单
                        OrderDealWithUtil.cancelOrder(mContext, "" + order_ids);
                    } else if (action == 3) {//删除订单
                        OrderDealWithUtil.deleteOrder(mContext, "" + order_ids);
                    }
                });
            } else {
                String content = "";
                if (action == 1) {//取消订单
                    content = "确定要取消该订单吗？";
                } else if (action == 3) {//删除订单
                    content = "确定要删除该订单吗？";
                }

                CenterDialogUtil.showTwo(mContext, "提示", content, "取消", "确定", which -> {
                    if (1 == which) {
                        if (action == 1) {//取消订单
                            OrderDealWithUtil.cancelOrder(mContext, "" + order_ids);
                        } else if (action == 3) {//删除订单
                            OrderDealWithUtil.deleteOrder(mContext, "" + order_ids);
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests page 1 with a count of 1, signed the same way as loadData. The pay dialog receives
     * getData2 from the result, and the chosen method is passed to PayUtil.pay with the parent
     * order_id and "2". Success reloads the page; failure shows a toast.
     */
    private void getBalance() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("count", 1 + "");
        map.put("page", 1 + "");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BalanceList>().send(ApiManager.getService().getBalanceList(map), new Response<BalanceList>(mContext) {
            @Override
            public void onSuccess(BalanceList result) {
                DialogUtil.showPayDialog(mContext, result.getData2(), payWay -> {
                    PayUtil.pay((Activity) mContext, orderInfo.order_id, payWay, "2", isSuccess -> {
                        if (isSuccess) {
                            loadData();
                        } else {
                            ToastCommom.createToastConfig().ToastShow(mContext, "支付失败");
                        }
                    });
                });
            }
        });
    }


    /**
     * A delete event closes the page only when its id equals this order's parent order_id. Cancel,
     * pay, confirm and comment events reload the page so the status and buttons refresh.
     * PayResultEvent is checked on its own; status 0 reloads.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);

        if (event instanceof OrderDelete) {
            if (((OrderDelete) event).id == orderInfo.order_id) {
                finish();
            }
        } else if (event instanceof OrderCancel
                || event instanceof OrderPay
                || event instanceof OrderConfirm
                || event instanceof OrderComment) {
            loadData();
        }

        if (event instanceof PayResultEvent) {
            PayResultEvent result = (PayResultEvent) event;
            LogUtil.e("onEvent回调了" + result.status);

            if (result.status == 0) {
                loadData();
            }
        }
    }

    /**
     * NEW_TASK lets a non-Activity context start this page, and CLEAR_TOP reuses an instance
     * already in the task by clearing the activities above it. The id is stored under the key that
     * initView reads.
     */
    public static void launch(Context context, int id) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("child_order_id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }
}
