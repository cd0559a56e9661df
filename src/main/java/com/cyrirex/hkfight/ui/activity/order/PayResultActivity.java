/*
 * Shows a payment result screen after checkout: a header with the success or failure state, the
 * amount paid and a saveable QR poster, above a paged two-column grid of recommended goods. Launch
 * passes the order ID and flags through the Intent, and initView reads them back. loadData then
 * sends two independent signed requests, one for the pay summary and one for the goods page; their
 * responses may arrive in either order. Leaving the screen, by the button or by the system back
 * key, always goes through back, which opens the group list or the order list depending on
 * is_bulk.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.hkfight.MainActivity;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter1;
import com.cyrirex.hkfight.base.BaseListActivity;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.eventbus.UpdateGoodsCollect;
import com.cyrirex.hkfight.bean.net.OrderPayResult;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.mine.MineGroupActivity;
import com.cyrirex.hkfight.ui.fragment.order.OrderFragment;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.image.ImgUtils;
import com.cyrirex.hkfight.weight.GirdSpace;

import java.util.TreeMap;

public class PayResultActivity extends BaseListActivity implements View.OnClickListener {

    RecyclerView mRecyclerView;
    private TextView tv_pay_result, tv_pay_money, tv_look_order, tv_go_home;
    private ImageView iv_code;
    private LinearLayout ll_poster;

    private int order_id;
    private boolean success;
    private boolean is_bulk;

    /**
     * Finishes the calling activity right after starting this one, so pressing back here cannot
     * return to the checkout screen.
     */
    public static void launch(Activity activity, int order_id, boolean success, boolean is_bulk) {
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("is_bulk", is_bulk);
        intent.putExtra("success", success);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycleview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("支付结果");
        // Falls back to -1 when no order ID was passed; that value is still sent to the server
        // unchanged.
        order_id = getIntent().getIntExtra("order_id", -1);
        success = getIntent().getBooleanExtra("success", false);
        is_bulk = getIntent().getBooleanExtra("is_bulk", false);
        mAdapter = new HomeGoodsAdapter1();
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Spacing of 8dp converted to pixels, for a grid of 2 columns laid out vertically,
        // matching the layout manager above.
        GirdSpace itemDecoration = new GirdSpace(DpUtil.dip2px(mActivity, 8), 2, GridLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        View view = View.inflate(mContext, R.layout.header_pay_result, null);
        tv_pay_result = view.findViewById(R.id.tv_pay_result);
        tv_pay_money = view.findViewById(R.id.tv_pay_money);
        tv_look_order = view.findViewById(R.id.tv_look_order);
        tv_go_home = view.findViewById(R.id.tv_go_home);
        iv_code = view.findViewById(R.id.iv_code);
        ll_poster = view.findViewById(R.id.ll_poster);

        // The poster's drawing cache is enabled up front, so the long-press handler can later call
        // getDrawingCache and get a bitmap of the poster as it is currently rendered.
        ll_poster.setDrawingCacheEnabled(true);
        ll_poster.buildDrawingCache();
        tv_look_order.setOnClickListener(this);
        tv_go_home.setOnClickListener(this);
        mAdapter.addHeaderView(view);
        // The success flag picks both the label and its left-hand icon; any missing or false value
        // shows the failure state.
        if (success) {
            tv_pay_result.setText("支付成功");
            Drawable drawable = getResources().getDrawable(R.mipmap.zfcgn);
            tv_pay_result.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            tv_pay_result.setText("支付失败");
            Drawable drawable = getResources().getDrawable(R.mipmap.zfsb);
            tv_pay_result.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    @Override
    public void loadData() {
        // The goods request is started first, but neither request waits for the other.
        getLoveData();
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("user_id", GlobalParam.getUserId());
        paramsMap.put("order_id", order_id + "");
        // The sign is computed while the map still holds only user_id and order_id, so the
        // signature never covers itself. The TreeMap gives the hash a stable, sorted key order.
        paramsMap.put("sign", SignUtil.getMd5(paramsMap));
        RxHttp<OrderPayResult>httpManager=new RxHttp<>();
        httpManager.send(ApiManager.getService().getOrderPaySuccess(paramsMap),new Response<OrderPayResult>(mActivity) {

            @Override
            public void onSuccess(OrderPayResult result) {
                // Only the amount and the QR image are taken from the result; the QR image is what
                // the poster bitmap captures when saved.
                tv_pay_money.setText("实付HK$" + result.getPayMoney());
                ImageUtil.loadNet(mContext, iv_code, result.qrcode);
            }
        });
    }

    /**
     * 猜你喜欢
     * */
    private void getLoveData() {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("user_id", GlobalParam.getUserId());
        // Paging uses the base class's PageSize and page fields, so each call fetches whichever
        // page is current.
        paramsMap.put("count", PageSize + "");
        paramsMap.put("page", page + "");
        paramsMap.put("sign", SignUtil.getMd5(paramsMap));
        RxHttp<BaseListResult<HomeGoods>>httpManager=new RxHttp<>();
        httpManager.send(ApiManager.getService().getGoodsListForLove(paramsMap),new Response<BaseListResult<HomeGoods>>(mActivity,6) {

            @Override
            public void onSuccess(BaseListResult<HomeGoods> result) {
                // Shows the content view and hands the page to the base list handling, which
                // appends it to the adapter.
                showContent();
                setData(result.data);
            }

            @Override
            public void onError(Throwable e) {
                onErrorResult(e);
            }

            @Override
            public void onErrorShow(String s) {
                showError(s);
            }
        });
    }

    @Override
    public void initListener() {
        mAdapter.setEnableLoadMore(true);
        // The page is incremented before the request, so the next call asks for the following
        // page.
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            getLoveData();
        }, mRecyclerView);

        // Returning true consumes the long press, so no ordinary click follows it.
        iv_code.setOnLongClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setItems(items, (dialog, which) -> {
                // Index 0 is the only entry in items, the save option. A failed save shows no
                // message.
                if (which == 0) {
                    Bitmap bitmap = ll_poster.getDrawingCache();
                    boolean isSuccess = ImgUtils.saveImageToGallery(mActivity, bitmap);
                    if (isSuccess) tsg("保存成功");
                }
            });
            builder.show();
            return true;
        });
    }


    /**
     * Dialog options for the long press; the position of each entry is the which value checked in
     * the handler.
     */
    final String[] items = {"保存图片"};

    @Override
    public void onClick(View v) {
        // Both header buttons end up leaving this screen; clicks on any other view ID are ignored.
        switch (v.getId()) {
            case R.id.tv_look_order:
                back();
                break;
            case R.id.tv_go_home:
                MainActivity.launch(mActivity, 0);
                break;
        }
    }

    @Override
    public void back() {
        // Group-buy orders return to the group list, and all others go to the order list
        // unfiltered; either way this screen finishes.
        if (is_bulk) {
            MineGroupActivity.launch(mActivity);
        } else {
            MineOrderActivity.launch(mActivity, OrderFragment.ALL);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the same routing instead of simply closing the screen.
        back();
    }


    @Override
    public void onEvent(Object event) {
        // A goods-collect update reruns both requests; every other event type is ignored.
        if (event instanceof UpdateGoodsCollect) {
            loadData();
        }
    }
}
