/*
 * Lists group-buy items page by page with 12dp spacing between rows. newInstance stores a time
 * string in the arguments. loadData sends a signed request with only count and page, passes the
 * returned list to the base list handling, and routes errors to the base error display.
 */
package com.cyrirex.hkfight.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.cyrirex.hkfight.adapter.recycleview.GroupListAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.GroupListItem;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.LinearSpace1;

import java.util.TreeMap;

public class GroupFragment extends BaseListFragment<GroupListItem> {

    public static GroupFragment newInstance(String time) {
        GroupFragment fragment = new GroupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("time", time);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // DpUtil converts 12dp into pixels for this device before LinearSpace1 uses the value as
        // the gap.
        LinearSpace1 space = new LinearSpace1(DpUtil.dip2px(mActivity, 12));
        mRecyclerView.addItemDecoration(space);
        mAdapter = new GroupListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        setEmptyView("暂无秒杀~");
    }

    @Override
    public void loadData() {
        super.loadData();
        // The base loadData runs first, then getData issues the request.
        getData();
    }

    private void getData() {
        // No user id is sent: the signed keys are just count and page, hashed before sign itself
        // is added.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("count", PageSize + "");
        map.put("page", page + "");
        map.put("sign", SignUtil.getMd5(map));
        RxHttp<BaseListResult<GroupListItem>> rxHttp = new RxHttp<>();
        rxHttp.send(ApiManager.getService().groupList(map),
                new Response<BaseListResult<GroupListItem>>(isLoad, getContext()) {
                    @Override
                    public void onSuccess(BaseListResult<GroupListItem> o) {
                        showContent();
                        setData(o.data);
                    }

                    @Override
                    public void onError(Throwable e) {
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
        super.initListener();
    }
}
