/*
 * Shows the user's invite code, the invited count and a paged list of invite records. initView
 * sets up the list and a load-more listener that advances page and calls loadData again. loadData
 * sends the user id, page and page size. Each reply refills the header and passes the record list
 * to setData from BaseListActivity.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.InviteAdpter;
import com.cyrirex.hkfight.base.BaseListActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.InviteList;
import com.cyrirex.hkfight.bean.InviteResult;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * 邀请奖励：我的邀请码、已邀请人数和邀请得积分的记录，分页加载
 */
public class RecommentListActivity extends BaseListActivity<InviteList> {

    /**
     * Header views, rewritten on every page reply.
     */
    private TextView tv_code, tv_total;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RecommentListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recomment_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("邀请奖励");
        tv_code = findViewById(R.id.tv_code);
        tv_total = findViewById(R.id.tv_total);
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new InviteAdpter();
        mAdapter.bindToRecyclerView(rv_list);
        mAdapter.setOnLoadMoreListener(() -> {
            // page is advanced before the request, so the next call fetches the following page,
            // e.g. 1 becomes 2.
            page++;
            loadData();
        }, rv_list);
    }

    @Override
    public void loadData() {
        // The progress view shows only while isLoad is false.
        if (!isLoad) showProress();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("page", page + "");
        map.put("count", PageSize + "");
        // Signed last, so the sign covers user_id, page and count.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<InviteResult>>().send(ApiManager.getService().getInviteList(map),
                new Response<BaseResult<InviteResult>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<InviteResult> result) {
                        showContent();
                        // The header is filled from whichever page replied last; result.data must
                        // be non-null here.
                        tv_code.setText("我的邀请码：" + result.data.my_code);
                        tv_total.setText("已邀请" + result.data.total + "人");
                        // Only the record list goes to setData; the header fields are kept out of
                        // the list.
                        setData(result.data.integralInList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Thrown errors go to the base class's onErrorResult, while server
                        // messages go to showError.
                        onErrorResult(e);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }
}
