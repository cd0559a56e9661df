/*
 * Shows one group-buy order. initView reads the child order id from the intent, loadData fetches
 * the order with a signed request, and setData fills the status, address, goods, price breakdown,
 * timestamps and member grid. While the group is still forming, a countdown runs and calls
 * loadData again when it ends, so the screen refreshes itself. The loaded order is kept in
 * orderInfo, which the copy and invite buttons read.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.ShareUtil;
import com.cyrirex.hkfight.adapter.recycleview.GroupDetailUserAdapter;
import com.cyrirex.hkfight.adapter.recycleview.OrderGoodsAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.OrderGoodsBean;
import com.cyrirex.hkfight.bean.OrderInfoForGroup;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.KeyBoardUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.CountDownView;

import java.util.List;
import java.util.TreeMap;

public class MineGroupDetailActivity extends BaseActivity {

    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.cd_time)
    CountDownView cdTime;
    @BindView(R.id.tv_group_number)
    TextView tvGroupNumber;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;
    @BindView(R.id.ll_seleteAddress)
    LinearLayout llSeleteAddress;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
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
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_no_copy)
    TextView tvOrderNoCopy;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;
    @BindView(R.id.tv_send_time)
    TextView tv_send_time;
    @BindView(R.id.tv_receive_time)
    TextView tv_receive_time;
    @BindView(R.id.tv_btn1)
    TextView tv_btn1;

    /**
     * Order id from the launch intent; it is -1 when the extra is absent, and it is sent to the
     * server as is.
     */
    private int child_order_id;
    private OrderInfoForGroup orderInfo;

    public static void launch(Context mContext, int child_order_id) {
        Intent intent = new Intent(mContext, MineGroupDetailActivity.class);
        intent.putExtra("child_order_id", child_order_id);
        // NEW_TASK lets callers launch from a non-activity context; CLEAR_TOP removes any
        // activities stacked above an existing instance of this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_groupup_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        child_order_id = getIntent().getIntExtra("child_order_id", -1);
        setBackTitle("订单详情");
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("child_order_id", child_order_id + "");
        // The sign is computed over user_id and child_order_id in TreeMap key order before it is
        // added.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<OrderInfoForGroup>>().send(ApiManager.getService().getGroupOrderInfo(map),
                new Response<BaseResult<OrderInfoForGroup>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<OrderInfoForGroup> result) {
                        showContent();
                        setData(result.data);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }

    private void setData(OrderInfoForGroup info) {
        orderInfo = info;
        setStatus(info);
        // Pickup orders hide the address block; the same flag is passed to the goods adapter.
        if (info.isMention()) {
            llSeleteAddress.setVisibility(View.GONE);
        } else {
            llSeleteAddress.setVisibility(View.VISIBLE);
            tv_name.setText(info.recipient + "\t" + info.tel);
            // Province, city, district and street are joined with no separator.
            tv_address.setText(info.prov + info.city + info.dist + info.address);
        }
        tv_merchant_name.setText(info.merchant_name);
        tv_way.setVisibility(View.GONE);
        rv_goods.setLayoutManager(new LinearLayoutManager(mContext));
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(info.isMention());
        rv_goods.setAdapter(adapter);
        adapter.setNewData(info.orderDetailList);
        // Amounts are shown as the getters return them, with an HK$ prefix; the coupon and points
        // deductions carry a leading minus sign.
        tvGoodsPrice.setText(String.format("HK$%s", orderInfo.getProduct_money()));
        tvFreightPrice.setText(String.format("HK$%s", orderInfo.getFreight_money()));
        tvTaxesPrice.setText(String.format("HK$%s", orderInfo.getTax_money()));
        tvCouponPrice.setText(String.format("-HK$%s", orderInfo.getSale_money()));
        tvIntegralPrice.setText(String.format("-HK$%s", orderInfo.getIntegral_money()));
        tvOrderPrice.setText(String.format("HK$%s", orderInfo.getPay_fee()));

        tvOrderNo.setText("订单编号：" + orderInfo.child_order_no);
        tvCreateTime.setText("下单时间：" + orderInfo.createtime);
        // The pay-time row shows only when paytime is non-empty.
        if (TextUtils.isEmpty(orderInfo.paytime)) {
            tv_pay_time.setVisibility(View.GONE);
        } else {
            tv_pay_time.setVisibility(View.VISIBLE);
            tv_pay_time.setText("付款时间：" + orderInfo.paytime);
        }
        // Status 2 hides the payment method row; every other status shows the text from getPayWay.
        if (orderInfo.status == 2) {
            tv_pay_way.setVisibility(View.GONE);
        } else {
            tv_pay_way.setVisibility(View.VISIBLE);
            tv_pay_way.setText("支付方式：" + orderInfo.getPayWay());
        }

        // Delivery and receipt times are shown without a check, unlike the pay time.
        tv_send_time.setText("发货时间：" + orderInfo.deliverytime);
        tv_receive_time.setText("收货时间：" + orderInfo.confirmtime);
        // Members are laid out five per row.
        rvUser.setLayoutManager(new GridLayoutManager(mContext, 5));
        GroupDetailUserAdapter userAdapter = new GroupDetailUserAdapter();
        rvUser.setAdapter(userAdapter);
        // Pads the member list with empty strings up to the group size. For example, with bulk_num
        // 5 and 2 members, three blanks are added and the adapter gets 5 items. This writes into
        // info.userList itself, since orderInfo and info are the same object; if the list already
        // has bulk_num or more entries, nothing is added.
        for (int i = info.userList.size(); i < info.bulk_num; i++) {
            orderInfo.userList.add("");
        }
        userAdapter.setNewData(orderInfo.userList);
    }

    private void setStatus(OrderInfoForGroup info) {
        // Only bulk_status 1, 2 and 3 change the header; any other value leaves the status views
        // as laid out.
        switch (info.bulk_status) {
            case 1://待成团
                tvStatus.setText("待成团");
                ivStatus.setImageResource(R.mipmap.icon_daichengtuan);
                // For example, bulk_num 3 and spell_num 1 give a header saying a 3-person group
                // still needs 1 person.
                tvGroupNumber.setText(info.bulk_num + "人团，还差" + info.spell_num + "人");
                cdTime.setVisibility(View.VISIBLE);
                tvInvite.setVisibility(View.VISIBLE);
                // The countdown starts from timestamp minus beginstamp. Whatever flag the listener
                // receives, expiry reloads the order so the server's new bulk_status is shown.
                cdTime.startTime(info.timestamp - info.beginstamp);
                cdTime.setTimeBackhround(R.drawable.shape_yellow_shadow2);
                cdTime.setPointColor(R.color.yellow_deep);
                cdTime.setTextColor(R.color.yellow_deep);
                cdTime.setListener(isZero -> loadData());
                break;
            case 2://已成团
                tvStatus.setText("已成团");
                ivStatus.setImageResource(R.mipmap.icon_yichengtuan);
                tvGroupNumber.setText(info.bulk_num + "人团，拼团成功");
                cdTime.setVisibility(View.GONE);
                tvInvite.setVisibility(View.GONE);
                break;
            case 3://未成团
                tvStatus.setText("未成团");
                ivStatus.setImageResource(R.mipmap.icon_weichengtuan);
                tvGroupNumber.setText(info.bulk_num + "人团，拼团失败");
                cdTime.setVisibility(View.GONE);
                tvInvite.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.tv_order_no_copy, R.id.tv_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_no_copy:
                // Both actions read orderInfo, which setData fills after the first successful
                // load; this one copies the order number to the clipboard and shows a message.
                KeyBoardUtil.copy(mActivity, orderInfo.child_order_no);
                tsg("复制成功");
                break;
            case R.id.tv_invite:
                // The invite shares the first ordered product's id, image and name; with no goods,
                // nothing is shared.
                List<OrderGoodsBean> goods = orderInfo.orderDetailList;
                if (goods != null && goods.size() > 0) {
                    OrderGoodsBean bean = goods.get(0);
                    ShareUtil.shareFriend(mActivity, bean.product_id + "", bean.logo, bean.name);
                }
                break;

        }
    }
}
