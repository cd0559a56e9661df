/*
 * Lists the user's saved addresses and, depending on type, either manages them or returns a chosen
 * one to the caller. launch always starts the screen for a result with request code 101. With type
 * 2 or 3, tapping a row returns the tapped NetCityBean as the "netCityBean" extra and finishes;
 * with type 1, a tap does nothing here. When an address_id is passed, the matching row is marked
 * checked after each load, and an UpdateAddress event triggers a reload.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.MineAddressAdpter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.NetCityBean;
import com.cyrirex.hkfight.bean.eventbus.UpdateAddress;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * 收货地址：type 1 我的地址管理，2 下单选地址，3 积分兑换选地址；选择时以 "netCityBean" 返回（请求码 101）
 */
public class MineAddressActivity extends BaseActivity {
    /**
     * Callers match this code in onActivityResult. It is used even for type 1, where no result is
     * set.
     */
    public static final int REQUESTCODE = 101;
    private int type;
    /**
     * The id of the currently selected address, or null when none was passed.
     */
    private String address_id;
    private MineAddressAdpter mAdapter;

    public static void launch(Activity activity, int type) {
        // Passes a null address_id, so no row is marked checked.
        launch(activity, type, null);
    }

    public static void launch(Activity activity, int type, String address_id) {
        Intent intent = new Intent(activity, MineAddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("address_id", address_id);
        activity.startActivityForResult(intent, REQUESTCODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_address;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing type defaults to 1, the management mode with the "收货地址" title.
        type = getIntent().getIntExtra("type", 1);
        address_id = getIntent().getStringExtra("address_id");
        setBackTitle(type == 1 ? "收货地址" : "选择收货地址");
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MineAddressAdpter(type);
        mAdapter.bindToRecyclerView(rv_list);
        // The adapter shows this view when the loaded list is empty. Its button is hidden because
        // adding is done through tv_add.
        View emptyView = View.inflate(mContext, R.layout.base_empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv_content)).setText("暂无收货地址");
        emptyView.findViewById(R.id.tv_btn).setVisibility(View.GONE);
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void loadData() {
        if (!isLoad) showProress();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<NetCityBean>>().send(ApiManager.getService().getMineAddress(map),
                new Response<BaseListResult<NetCityBean>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<NetCityBean> result) {
                        isLoad = true;
                        showContent();
                        if (result.data != null) {
                            for (NetCityBean item : result.data) {
                                // address_id is compared as text: an item whose id is 12 becomes
                                // "12", which matches an address_id of "12". With a null
                                // address_id, equals is always false, so nothing is checked.
                                item.isCheck = (item.address_id + "").equals(address_id);
                            }
                        }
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
        findViewById(R.id.tv_add).setOnClickListener(v -> EditAddressActivity.launch(mActivity, EditAddressActivity.ADD));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (type == 2 || type == 3) {
                // The whole tapped item goes back to the caller, not just its id.
                setResult(RESULT_OK, new Intent().putExtra("netCityBean", mAdapter.getData().get(position)));
                finish();
            }
        });
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof UpdateAddress) {
            loadData();
        }
    }
}
