/*
 * Shows the signed-in user's points exchange records as a vertical list inside a BaseListFragment.
 * initView sets up the RecyclerView and adapter. Each loadData call sends one signed request using
 * the base class's page and PageSize. The Response callbacks pass the returned list to setData, or
 * send failures to the base class's error handling. Load-more is switched off in both initView and
 * initListener.
 */
package com.cyrirex.hkfight.ui.fragment.Integral;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.cyrirex.hkfight.adapter.recycleview.ExchangeRecordAdpter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.net.IntegralExchangeItem;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

public class ExchangeRecordFragment extends BaseListFragment<IntegralExchangeItem> {

   @Override
   public void initView(Bundle savedInstanceState) {
       mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
       mAdapter = new ExchangeRecordAdpter();
       mAdapter.bindToRecyclerView(mRecyclerView);
       setEmptyView("暂无记录");
       mAdapter.setEnableLoadMore(false);
   }

   @Override
   public void loadData() {
       super.loadData();
       // TreeMap keeps its keys sorted, so the entries are ordered count, page, user_id whatever
       // order they are put in.
       TreeMap<String, String> params = new TreeMap<>();
       params.put("user_id", GlobalParam.getUserId());
       params.put("page", page + "");
       params.put("count", PageSize + "");
       // The sign is computed from the entries already in the map and inserted last, so it is not
       // part of its own input.
       params.put("sign", SignUtil.getMd5(params));
       // isLoad comes from the base class and is passed straight through to Response.
       Response<BaseListResult<IntegralExchangeItem>> response = new Response<BaseListResult<IntegralExchangeItem>>(isLoad, mActivity) {
           @Override
           public void onSuccess(BaseListResult<IntegralExchangeItem> result) {
               showContent();
               setData(result.data);
           }

           @Override
           public void onError(Throwable e) {
               onErrorResult(e);
           }

           @Override
           public void onErrorShow(String msg) {
               showError(msg);
           }
       };

       new RxHttp<BaseListResult<IntegralExchangeItem>>()
               .send(ApiManager.getService().getIntegralExchangeList(params), response);
   }

    @Override
    public void initListener(){
       super.initListener();
       // This runs after super.initListener(), so load-more ends up disabled whatever the base
       // setup does.
       mAdapter.setEnableLoadMore(false);
       mAdapter.setOnItemClickListener((adapter, view, position) -> {
       });
    }
}
