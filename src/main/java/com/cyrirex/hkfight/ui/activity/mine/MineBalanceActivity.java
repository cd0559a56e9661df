/*
 * Shows the wallet balance above a paged list of balance entries, with a button that opens the
 * recharge screen. loadData requests one page using page and PageSize from BaseListActivity,
 * writes the balance text from getData2 and passes the rows to setData. Scrolling to the end
 * increments page and loads the next one. An UpdateMineInfo event, which BalanceRechargeActivity
 * posts after paying, resets to DEFAULT_PAGE and reloads.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.MineBalanceAdpter;
import com.cyrirex.hkfight.base.BaseListActivity;
import com.cyrirex.hkfight.bean.eventbus.UpdateMineInfo;
import com.cyrirex.hkfight.bean.net.BalanceItem;
import com.cyrirex.hkfight.bean.net.BalanceList;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * 我的钱包：余额与收支明细
 */
public class MineBalanceActivity extends BaseListActivity<BalanceItem> {
    private TextView tv_balance;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MineBalanceActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_balance;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("我的钱包");
        tv_balance = findViewById(R.id.tv_balance);
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MineBalanceAdpter();
        mAdapter.bindToRecyclerView(rv_list);
        mAdapter.setOnLoadMoreListener(() -> {
            // page is raised before loadData because loadData reads it when building the request
            // map.
            page++;
            loadData();
        }, rv_list);
    }

    @Override
    public void loadData() {
        if (!isLoad) showProress();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("page", page + "");
        map.put("count", PageSize + "");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BalanceList>().send(ApiManager.getService().getBalanceList(map),
                new Response<BalanceList>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BalanceList result) {
                        // A response that reaches onSuccess can still carry an error code. Any
                        // code other than 1 is shown as an error with the server's message, and no
                        // data is applied.
                        if (result.code != 1) {
                            onErrorShow(result.msg);
                            return;
                        }
                        showContent();
                        // The balance text is rewritten on every page load, not only the first.
                        tv_balance.setText(result.getData2());
                        setData(result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures go to onErrorResult of the list base class, for the
                        // first page and later pages alike.
                        onErrorResult(e);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_recharge).setOnClickListener(v -> BalanceRechargeActivity.launch(mActivity));
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof UpdateMineInfo) {
            // Without this reset, the reload would request whatever page scrolling last reached
            // instead of the first.
            page = DEFAULT_PAGE;
            loadData();
        }
    }
}
