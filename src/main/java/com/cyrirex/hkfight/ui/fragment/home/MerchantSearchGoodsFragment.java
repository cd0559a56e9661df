/*
 * Searches one merchant's goods by keyword and shows the matches in a two-column grid. Its
 * loadData is empty, so setting up the page fetches nothing. The first request comes from
 * setKeyword, and later requests come from pull-to-refresh, load-more or a goods-collect event.
 * Every fetch goes through getData, which builds a signed parameter map and passes the results to
 * setData or the error views.
 */
package com.cyrirex.hkfight.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter1;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.eventbus.UpdateGoodsCollect;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.GirdSpace;

import java.util.TreeMap;

public class MerchantSearchGoodsFragment extends BaseListFragment<HomeGoods> { //商品

    private int merchant_id;    //商家id
    /**
     * Starts as an empty string and is sent as is until setKeyword replaces it.
     */
    private String keyword= "";            //筛选关键字

    public static MerchantSearchGoodsFragment  newInstance(int merchant_id ) {
        MerchantSearchGoodsFragment fragment = new MerchantSearchGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("merchant_id", merchant_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle bundle) {
        merchant_id = getArguments().getInt("merchant_id");
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity,2));
        GirdSpace girdSpace = new GirdSpace(DpUtil.dip2px(mActivity,10),2,0,true);
        mRecyclerView.addItemDecoration(girdSpace);
        mAdapter = new HomeGoodsAdapter1();
        mAdapter.bindToRecyclerView(mRecyclerView);
        setEmptyView("暂无商品信息");
    }


    /**
     * Neither calls the base loadData nor fetches anything, so showing the page alone makes no
     * request.
     */
    @Override
    public void loadData() {

    }

    private void getData(){
        // Lets the base class update its loading state before the request is sent.
        super.loadData();

        TreeMap<String,String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("merchant_id", merchant_id+"");
        // keyword+"" turns a null keyword into the text "null", so setKeyword(null) sends that
        // string as the search term.
        params.put("keyword",keyword+"");
        params.put("count",PageSize+"");
        params.put("page",page+"");
        // The signature is computed over the keys in TreeMap order, before sign itself is added.
        params.put("sign", SignUtil.getMd5(params));

        new RxHttp<BaseListResult<HomeGoods>>()
                .send(ApiManager.getService().getMerchantSearchGoodsList(params), new Response<BaseListResult<HomeGoods>>(isLoad,mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<HomeGoods> result) {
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
                });
    }

    //外部传递筛选字段
    public void setKeyword(String keyword){
        this.keyword = keyword;
        // A new keyword restarts at the first page so that paging does not continue the old
        // search's results.
        page = DEFAULT_PAGE;
        getData();
    }


    @Override
    public void initListener() {
        // Refresh is wired only when the layout supplies a swipeLayout; load-more below has no
        // such check and relies on mAdapter created in initView.
        if(swipeLayout!=null)
            swipeLayout.setOnRefreshListener(()->{
            page = DEFAULT_PAGE;
            getData();
        });

        mAdapter.setOnLoadMoreListener(()->{
            page ++;
            getData();
        },mRecyclerView);
    }

    public void onEvent(Object msg) {
        if (msg instanceof UpdateGoodsCollect) {
            // Reloads from the first page with the current keyword when collect state changes.
            page = DEFAULT_PAGE;
            getData();
        }
    }

}
