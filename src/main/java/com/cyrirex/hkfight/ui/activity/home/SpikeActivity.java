/*
 * Shows a paged list of flash-sale items. initView sets up the list and a load-more listener that
 * advances page and calls loadData. loadData sends the user id, page and page size, and passes
 * each reply's list to setData from BaseListActivity.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.SpikeListAdapter;
import com.cyrirex.hkfight.base.BaseListActivity;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.HomeSpikeItem;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * 秒杀列表，分页加载
 */
public class SpikeActivity extends BaseListActivity<HomeSpikeItem> {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SpikeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycleview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("秒杀");
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SpikeListAdapter();
        mAdapter.bindToRecyclerView(rv_list);
        mAdapter.setOnLoadMoreListener(() -> {
            // The page goes up before the request, so each load-more asks for the next page, e.g.
            // 2 after 1.
            page++;
            loadData();
        }, rv_list);
    }

    @Override
    public void loadData() {
        // The full progress view shows only while isLoad is false.
        if (!isLoad) showProress();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("count", PageSize + "");
        map.put("page", page + "");
        // The sign is added after user_id, count and page, so it covers all three.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<HomeSpikeItem>>().send(ApiManager.getService().spikeList(map),
                new Response<BaseListResult<HomeSpikeItem>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<HomeSpikeItem> result) {
                        showContent();
                        // The reply's data is the item list itself, passed straight to setData.
                        setData(result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Thrown errors go to onErrorResult, while server messages go to
                        // showError.
                        onErrorResult(e);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }
}
