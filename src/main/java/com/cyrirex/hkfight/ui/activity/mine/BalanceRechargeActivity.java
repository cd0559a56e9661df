/*
 * Lets the user pick a recharge card from a two-column grid and pay for it. loadData fills the
 * grid from getStorageCartList, and the commit button passes the first checked card to getBalance.
 * getBalance fetches the current balance only to show it in the pay dialog. The chosen payway then
 * decides the order call in recharge: "3" goes through getBalanceAddWeChat and WeChatUtils, and
 * any other value goes through getBalanceAdd. Of those, "5" is treated as paid at once and the
 * rest are handed to Alipay. Every success path ends in paySuccess, and WeChat outcomes arrive
 * later as a PayResultEvent in onEvent.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.BalanceRechargeAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.StorageBannerBanner;
import com.cyrirex.hkfight.bean.eventbus.UpdateMineInfo;
import com.cyrirex.hkfight.bean.net.BalanceList;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.pay.AlipayUtils;
import com.cyrirex.hkfight.util.pay.PayResultEvent;
import com.cyrirex.hkfight.util.pay.WeChatUtils;
import com.cyrirex.hkfight.util.pay.WxBean;

import org.greenrobot.eventbus.EventBus;

import java.util.TreeMap;

/**
 * 充值：选一张寄存卡（getStorageCartList），选支付方式后 getBalanceAdd（微信 getBalanceAddWeChat）下单支付
 */
public class BalanceRechargeActivity extends BaseActivity {
    private BalanceRechargeAdapter mAdapter;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, BalanceRechargeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_recharge;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("充值");
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new BalanceRechargeAdapter();
        mAdapter.bindToRecyclerView(rv_list);
    }

    @Override
    public void loadData() {
        // The spinner shows only before the first successful load; later loads keep the grid on
        // screen.
        if (!isLoad) showProress();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<StorageBannerBanner>>().send(ApiManager.getService().getStorageCartList(map),
                new Response<BaseListResult<StorageBannerBanner>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<StorageBannerBanner> result) {
                        isLoad = true;
                        showContent();
                        mAdapter.setNewData(result.data);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_commit).setOnClickListener(v -> {
            // Only the first card with isCheck set is used. If no card is checked, the loop ends
            // and the toast asks the user to choose an amount.
            for (StorageBannerBanner item : mAdapter.getData()) {
                if (item.isCheck) {
                    getBalance(item);
                    return;
                }
            }
            tsg("请选择充值金额");
        });
    }

    /**
     * 读余额给支付弹窗，选定方式后下单
     */
    private void getBalance(StorageBannerBanner item) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        // A count of 1 and a page of 1 keep this balance-list response small, since only getData2,
        // the balance text, is read from it.
        map.put("count", "1");
        map.put("page", "1");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BalanceList>().send(ApiManager.getService().getBalanceList(map),
                new Response<BalanceList>(mActivity) {
                    @Override
                    public void onSuccess(BalanceList result) {
                        // The lambda captures item, so the card chosen before the network call is
                        // the one ordered after the dialog returns a payway.
                        DialogUtil.showPayDialog(mContext, result.getData2(), payway -> recharge(item, payway));
                    }
                });
    }

    private void recharge(StorageBannerBanner item, String payway) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        // The numeric card id and price become strings with + "" because the signed map holds only
        // strings.
        map.put("pet_card_id", item.pet_card_id + "");
        map.put("price", item.price + "");
        map.put("payway", payway);
        map.put("sign", SignUtil.getMd5(map));
        // Payway "3" uses its own endpoint because its response is a WxBean handed to the WeChat
        // helper rather than an order string.
        if (payway.equals("3")) {
            new RxHttp<BaseResult<WxBean>>().send(ApiManager.getService().getBalanceAddWeChat(map),
                    new Response<BaseResult<WxBean>>(mActivity) {
                        @Override
                        public void onSuccess(BaseResult<WxBean> result) {
                            WeChatUtils.getInstance(mActivity).wechatPay(result.data);
                        }
                    });
        } else {
            new RxHttp<BaseResult<String>>().send(ApiManager.getService().getBalanceAdd(map),
                    new Response<BaseResult<String>>(mActivity) {
                        @Override
                        public void onSuccess(BaseResult<String> result) {
                            // For "5" no third-party step follows, and the order counts as paid as
                            // soon as this call succeeds. Any other payway passes result.data to
                            // Alipay as the order string.
                            if (payway.equals("5")) {
                                paySuccess();
                            } else {
                                alipay(result.data);
                            }
                        }
                    });
        }
    }

    private void alipay(String orderSn) {
        AlipayUtils.getInstance().alipay(mActivity, orderSn, new AlipayUtils.OnPayListener() {
            @Override
            public void onPaySuccess() {
                paySuccess();
            }

            @Override
            public void onPayFail() {
                tsg("支付失败");
            }

            // A pending Alipay result triggers nothing here: no toast and no finish.
            @Override
            public void onPayWait() {
            }
        });
    }

    private void paySuccess() {
        tsg("充值成功");
        // UpdateMineInfo makes MineBalanceActivity reset to its first page and reload, so the new
        // balance shows once this screen closes.
        EventBus.getDefault().post(new UpdateMineInfo());
        finish();
    }

    @Override
    public void onEvent(Object event) {
        // The WeChat payment outcome arrives here as an event rather than through a callback.
        // Status 0 means success, 1 failure and 2 cancel; any other status is ignored.
        if (event instanceof PayResultEvent) {
            int status = ((PayResultEvent) event).status;
            if (status == 0) {
                paySuccess();
            } else if (status == 1) {
                tsg("支付失败");
            } else if (status == 2) {
                tsg("取消支付");
            }
        }
    }
}
