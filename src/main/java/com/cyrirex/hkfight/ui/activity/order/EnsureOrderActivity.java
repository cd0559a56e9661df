/*
 * Shows the order confirmation screen for a cart checkout or a single-product purchase described
 * by a SubmitOrder passed in the Intent. loadData sends the order to the settle endpoint and
 * setData draws what the server returns: the address, goods, member savings, freight, tax, points
 * and coupon. Each user change writes into the shared submitOrder and calls loadData again, so the
 * server recomputes every total instead of the screen. commit sends the same fields to the commit
 * endpoint and hands off to the payment screen. The address and coupon pickers report back through
 * onActivityResult.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.listview.EnsureOrderAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.NetCityBean;
import com.cyrirex.hkfight.bean.eventbus.UpdateCart;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.bean.net.MyInfo;
import com.cyrirex.hkfight.bean.net.OrderCommitResult;
import com.cyrirex.hkfight.bean.order.OrderSettleResult;
import com.cyrirex.hkfight.bean.request.SubmitOrder;
import com.cyrirex.hkfight.global.Constant;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.ui.activity.WebViewActivity;
import com.cyrirex.hkfight.ui.activity.mine.MemberSpecialActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineAddressActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.MyListView;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class EnsureOrderActivity extends BaseActivity {
    @BindView(R.id.lv_goods)
    MyListView lvGoods;
    @BindView(R.id.tv_default_line)
    View tvDefaultLine;
    @BindView(R.id.tv_open_member)
    TextView tvOpenMember;
    @BindView(R.id.rl_not_member)
    RelativeLayout rlNotMember;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_taxes)
    TextView tvTaxes;
    @BindView(R.id.ll_taxes)
    LinearLayout llTaxes;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.tv_pay_monet)
    TextView tvPayMonet;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.iv_integral)
    ImageView ivIntegral;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.ll_hava_address)
    LinearLayout llHavaAddress;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.ll_selete_address)
    LinearLayout llSeleteAddress;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_reduce_tip1)
    TextView tvReduceTip1;
    @BindView(R.id.tv_reduce_money)
    TextView tvReduceMoney;
    @BindView(R.id.tv_reduce_tip2)
    TextView tvReduceTip2;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    /**
     * Rebuilt by setData on every settle response, so it always reflects the latest server item
     * list.
     */
    EnsureOrderAdapter ensureOrderAdapter;
    /**
     * Mutable request state shared by loadData, commit, the click handlers and onActivityResult;
     * every later change to the order goes through this object.
     */
    private SubmitOrder submitOrder;

    /**
     * Last settle response, kept so getInfo can quote its savings and points amounts in the
     * membership dialog; it is null until the first loadData succeeds.
     */
    private OrderSettleResult orderSettleResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ensure_order;
    }

    /**
     * Stores the order under the "submitOrder" key, which initView reads back, so this is the
     * expected way to start the screen.
     */
    public static void launch(Context context, SubmitOrder order) {
        Intent intent = new Intent(context, EnsureOrderActivity.class);
        intent.putExtra("submitOrder", order);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("确认订单");
        submitOrder = getIntent().getParcelableExtra("submitOrder");

        // delivery_type "0" hides the address block and any other value shows it; commit requires
        // an address only when the type is "1".
        if (submitOrder.delivery_type.equals("0")) {
            ll_address.setVisibility(View.GONE);
        } else {
            ll_address.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void loadData() {
        super.loadData();
        // 购物车前往结算
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("category", submitOrder.category);
        map.put("delivery_type", submitOrder.delivery_type);
        // Category "1" sends the cart list and zeroes the single-product fields; any other
        // category sends the product id, quantity and bulk flag and omits carts.
        if (submitOrder.category.equals("1")) {
            map.put("carts", submitOrder.carts);
            map.put("choose_product_id", "0");
            map.put("num", "0");
        } else {
            map.put("choose_product_id", submitOrder.choose_product_id);
            map.put("num", submitOrder.num);
            map.put("is_bulk", submitOrder.is_bulk);
        }

        map.put("my_coupons_id", submitOrder.my_coupons_id);
        map.put("deduction", submitOrder.deduction);
        map.put("address_id", submitOrder.address_id);
        // Added last so the signature covers every parameter above; a field put after this line
        // would not be signed.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<OrderSettleResult>>()
                .send(ApiManager.getService().getOrderSettle(map),
                        new Response<BaseResult<OrderSettleResult>>(isLoad, mActivity) {
                            @Override
                            public void onSuccess(BaseResult<OrderSettleResult> orderSettleResultBaseResult) {
                                showContent();
                                // The settle result replaces the whole display, including the
                                // address and the adapter.
                                setData(orderSettleResultBaseResult.data);
                            }

                            @Override
                            public void onErrorShow(String e) {
                                showError(e);
                            }
                        });
    }

    /**
     * 购物车/单个立即购买 提交订单
     */
    private void commit() {
        // Both conditions must hold: "0" means no address was picked and none came from
        // setAddress, and only delivery type "1" needs one.
        if (submitOrder.address_id.equals("0") && submitOrder.delivery_type.equals("1")) {
            tsg("请选择收货地址");
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("category", submitOrder.category);
        map.put("delivery_type", submitOrder.delivery_type);
        // Unlike loadData, every field is sent whatever the category.
        map.put("carts", submitOrder.carts);
        map.put("choose_product_id", submitOrder.choose_product_id);
        map.put("num", submitOrder.num);
        map.put("my_coupons_id", submitOrder.my_coupons_id);
        map.put("deduction", submitOrder.deduction);
        map.put("address_id", submitOrder.address_id);
        map.put("is_bulk", submitOrder.is_bulk);
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<OrderCommitResult>()
                .send(ApiManager.getService().getOrderCommit(map),
                        new Response<OrderCommitResult>(mActivity) {
                            @Override
                            public void onSuccess(OrderCommitResult result) {
                                // Posts UpdateCart so cart screens listening on the EventBus can
                                // refresh after the items are ordered.
                                EventBus.getDefault().post(new UpdateCart());
                                SeletePayWayActivity.launch(mActivity, result.data,
                                        result.getPayMoney(), submitOrder.is_bulk.equals("1"));
                                // Closed after launching payment, so going back does not reopen a
                                // confirmation for an order already submitted.
                                finish();
                            }
                        });
    }

    private void setData(OrderSettleResult orderSettleResult) {
        // Saved for getInfo's dialog before any view is touched.
        this.orderSettleResult = orderSettleResult;
        setAddress(orderSettleResult.address);
        ensureOrderAdapter = new EnsureOrderAdapter(orderSettleResult.cartViewList, mContext, submitOrder.isMention());
        lvGoods.setAdapter(ensureOrderAdapter);

        tvVip.setText(orderSettleResult.getLevel() + "会员");
        // Members get the deep VIP style and a renew button; non-members get the plain style and
        // an open button; both show the same getSpare amount.
        if (orderSettleResult.isMember()) {
            tvVip.setTextColor(getResources().getColor(R.color.vip_text_color_deep));
            tvVip.setBackgroundResource(R.mipmap.vip_tag_bg);


            tvReduceTip1.setText("此单已为您节省");
            tvReduceTip2.setText("升级会员，可以享受更多优惠哦！");
            tvReduceMoney.setText("HK$" + orderSettleResult.getSpare());
            tvOpenMember.setText("续费");

        } else {
            tvVip.setTextColor(getResources().getColor(R.color.black_title_color));

            tvVip.setBackgroundResource(R.drawable.shape_vipbg50);
            // A remaining member-purchase count above zero changes the first tip; for example
            // member_num 2 shows the saved wording plus "2" purchases left in the second tip.
            if (orderSettleResult.member_num > 0) {
                tvReduceTip1.setText("此单已为您节省");
            } else {
                tvReduceTip1.setText("开通会员 此单立减");
            }
            tvReduceTip2.setText("您还剩" + orderSettleResult.member_num + "次会员购买资格，可用积分兑换会员");

            tvReduceMoney.setText("HK$" + orderSettleResult.getSpare());
            tvOpenMember.setText("开通");
        }

        tvFreight.setText("+HK$" + orderSettleResult.getFreight_money());
        tvTaxes.setText("+HK$" + orderSettleResult.getTax_money());
        tvGoodsMoney.setText("+HK$" + orderSettleResult.getProduct_money());
        tvPayMonet.setText("HK$" + orderSettleResult.getPayMoney());
        // Zero points hides the whole points row, so the toggle in onClick cannot be reached.
        if (orderSettleResult.integral == 0) {
            llIntegral.setVisibility(View.GONE);
        } else {
            llIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText(orderSettleResult.integral +
                    "积分 可抵扣HK$" + orderSettleResult.getIntegral_money());
        }


        // The icon follows the deduction value echoed by the server, not the local
        // submitOrder.deduction.
        if (orderSettleResult.deduction == 1) {
            ivIntegral.setImageResource(R.mipmap.gwcxz);
        } else {
            ivIntegral.setImageResource(R.mipmap.gwcmx);
        }
        // A coupon with no name is treated like no coupon and leaves the amount blank.
        if (orderSettleResult.myCoupons == null || TextUtils.isEmpty(orderSettleResult.myCoupons.coupons_name)) {
            tvCouponMoney.setText("");
        } else {
            tvCouponMoney.setText("-HK$" + orderSettleResult.myCoupons.getSale_money());
        }
    }

    /**
     * Treats an address with an empty phone the same as no address.
     */
    private void setAddress(NetCityBean netCityBean) {
        if (netCityBean == null || TextUtils.isEmpty(netCityBean.phone)) {
            llNoAddress.setVisibility(View.VISIBLE);
            llHavaAddress.setVisibility(View.GONE);
        } else {
            // Copies the server-chosen address id into the request, so commit sends it and passes
            // its "0" check without the user picking one.
            submitOrder.address_id = netCityBean.address_id + "";
            llNoAddress.setVisibility(View.GONE);
            llHavaAddress.setVisibility(View.VISIBLE);
            tvName.setText(netCityBean.truename + "   " + netCityBean.phone);
            // Parts are joined with no separator.
            tvDetailAddress.setText(netCityBean.prov + netCityBean.city + netCityBean.dist + netCityBean.detail);
        }
    }

    @OnClick({R.id.ll_coupon, R.id.ll_integral, R.id.tv_look_quota,
            R.id.ll_selete_address, R.id.tv_commit, R.id.tv_open_member})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_coupon:
                // Hands over the live submitOrder; the chosen coupon comes back in
                // onActivityResult under request code 11.
                SeleteCouponActivity.launch(mActivity, submitOrder);
                break;
            case R.id.ll_integral:
                // Turning points off reloads right away; turning them on first goes through
                // getInfo's VIP check.
                if (submitOrder.deduction.equals("1")) {
                    submitOrder.deduction = "0";
                    loadData();
                } else {
                    getInfo();
                }
                break;
            case R.id.tv_look_quota:
                WebViewActivity.launch(mActivity, "年度额度查询", Constant.H5_QUOTA);
                break;
            case R.id.ll_selete_address:
                // Opens the address list in mode 2 with the current id; the choice returns under
                // MineAddressActivity.REQUESTCODE.
                MineAddressActivity.launch(mActivity, 2, submitOrder.address_id);
                break;
            case R.id.tv_commit:
                commit();
                break;
            case R.id.tv_open_member:
                MemberSpecialActivity.launch(mActivity);
                break;

        }
    }


    private void getInfo() {
        // 我的信息：会员才可使用积分抵扣，否则提示开通会员
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        // Fetches the user's profile to decide whether the points deduction may be switched on.
        new RxHttp<BaseResult<MyInfo>>()
                .send(ApiManager.getService().getmyinfo(map),
                        new Response<BaseResult<MyInfo>>(isLoad, mActivity) {
                            @Override
                            public void onSuccess(final BaseResult<MyInfo> result) {
                                // Only a VIP gets deduction "1" and a reload; otherwise deduction
                                // stays as it was.
                                if (result.data.apiUser.isVip()) {
                                    submitOrder.deduction = "1";
                                    loadData();
                                } else {
                                    // The amounts come from the saved orderSettleResult, so this
                                    // relies on a settle response having arrived.
                                    CenterDialogUtil.showTwo(mContext, "提示",
                                            "开通会员，会员购买立省" + orderSettleResult.getSpare()
                                                    + "港元积分抵扣再省"
                                                    + orderSettleResult.getIntegral_money()
                                                    + "港元", "暂不开通", "立即开通", which -> {
                                                // Only button index 1 opens the membership screen;
                                                // any other index just closes the dialog.
                                                if (which == 1) {
                                                    MemberSpecialActivity.launch(mActivity);
                                                }
                                            });
                                }

                            }

                            @Override
                            public void onErrorShow(String e) {
                                showError(e);
                            }
                        });
    }

    public void showPoint() {
        DialogUtil.showMailPointDialog(
                mContext,
                null
        );
    }

    // 在右下角添加一个 100x100 的悬浮窗
    private void show() {
        // Inflated with no parent, so the window manager gives the view its size from the params
        // below.
        View textView = View.inflate(mContext, R.layout.pop_center_bulletin, null);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        layoutParams.x = 0;
        layoutParams.y = 0;

        // Shown as a phone-type system window that takes no focus and lets touches outside pass to
        // windows behind.
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        layoutParams.width = 100;
        layoutParams.height = 100;

        getWindowManager().addView(textView, layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked address id replaces the current one; the reload then redraws it through
        // setAddress.
        if (requestCode == MineAddressActivity.REQUESTCODE && resultCode == RESULT_OK) {
            NetCityBean address = data.getParcelableExtra("netCityBean");
            submitOrder.address_id = address.address_id + "";
            loadData();
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            // A missing coupon or one with an empty name clears my_coupons_id to "", sending no
            // coupon on the next settle.
            CouponsBean myCoupons = data.getParcelableExtra("couponsBean");
            if (myCoupons == null || TextUtils.isEmpty(myCoupons.coupons_name)) {
                submitOrder.my_coupons_id = "";
            } else {
                submitOrder.my_coupons_id = myCoupons.my_coupons_id + "";
            }
            loadData();
        }
    }
}
