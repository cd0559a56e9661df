/*
 * Lets the user pick one coupon for the order being confirmed. The caller's SubmitOrder arrives
 * through the intent, and loadData sends its fields, signed, to fetch the coupons the user can
 * use. The coupon whose id matches the order's current my_coupons_id starts checked. Item taps
 * change the single selection, and the confirm button hands it back to the caller.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.SeleteCoupondapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.bean.request.SubmitOrder;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * 确认订单选优惠券：列出本单可用的券，单选（再点取消），确定后以 "couponsBean" 返回（未选为 null）
 */
public class SeleteCouponActivity extends BaseActivity {

    private SubmitOrder submitOrder;
    private SeleteCoupondapter adapter;

    /**
     * Uses request code 11, which the caller's onActivityResult has to match.
     */
    public static void launch(Activity activity, SubmitOrder submitOrder) {
        Intent intent = new Intent(activity, SeleteCouponActivity.class);
        intent.putExtra("submitOrder", submitOrder);
        activity.startActivityForResult(intent, 11);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selete_coupon;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("选择优惠券");
        // loadData and its success callback both read submitOrder, so the extra must be present
        // when the screen opens.
        submitOrder = getIntent().getParcelableExtra("submitOrder");
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SeleteCoupondapter();
        adapter.bindToRecyclerView(rv_list);
        TextView empty = new TextView(mContext);
        empty.setText("暂无可用优惠券");
        empty.setGravity(Gravity.CENTER);
        adapter.setEmptyView(empty);
    }

    @Override
    public void loadData() {
        // isLoad stays false until the first success, so only the first load shows the progress
        // view; later reloads keep the list on screen.
        if (!isLoad) showProress();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("category", submitOrder.category);
        map.put("delivery_type", submitOrder.delivery_type);
        // For category "1" the request carries carts; for any other category it carries
        // choose_product_id, num and is_bulk instead.
        if (submitOrder.category.equals("1")) {
            map.put("carts", submitOrder.carts);
        } else {
            map.put("choose_product_id", submitOrder.choose_product_id);
            map.put("num", submitOrder.num);
            map.put("is_bulk", submitOrder.is_bulk);
        }
        // The sign is computed over every entry already in the map, in TreeMap's sorted key order,
        // so it must be added last and any new parameter has to go in before it.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<CouponsBean>>().send(ApiManager.getService().getUserAble(map),
                new Response<BaseListResult<CouponsBean>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<CouponsBean> result) {
                        isLoad = true;
                        showContent();
                        if (result.data != null) {
                            for (CouponsBean bean : result.data) {
                                // The id is compared as a string, so a bean whose my_coupons_id is
                                // 42 matches an order holding "42".
                                bean.isCheck = submitOrder.my_coupons_id.equals(bean.my_coupons_id + "");
                            }
                        }
                        adapter.setNewData(result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isLoad) showError("加载失败");
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener((a, view, position) -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                CouponsBean bean = adapter.getData().get(i);
                // At most the tapped item ends up checked. For example, with item 1 checked,
                // tapping item 1 leaves none checked, and tapping item 2 checks only item 2.
                bean.isCheck = i == position && !bean.isCheck;
            }
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            CouponsBean chosen = null;
            for (CouponsBean bean : adapter.getData()) {
                if (bean.isCheck) chosen = bean;
            }
            Intent intent = new Intent();
            intent.putExtra("couponsBean", chosen);
            // RESULT_OK is returned even when chosen is null, so the caller can clear an earlier
            // choice.
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
