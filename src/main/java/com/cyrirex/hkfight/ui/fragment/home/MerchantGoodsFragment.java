/*
 * Shows one merchant's goods for one category as a two-column grid, loaded page by page from the
 * server. Loading waits for two conditions: loadData marks the view ready through isInit, and the
 * page must also be visible to the user. The request fires from whichever of loadData or
 * setUserVisibleHint happens last. Refresh, load-more and a goods-collect event all go through
 * getData, which updates the base class state, builds a signed parameter map and passes the result
 * to setData or the error views.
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

public class MerchantGoodsFragment extends BaseListFragment<HomeGoods> { //商品

    private int  type_id;      //商品分类id
    private int merchant_id;    //商家id


    /**
     * The two ids travel in the arguments Bundle, which the framework keeps when the fragment is
     * recreated, and initView reads them back from there.
     */
    public static  MerchantGoodsFragment  newInstance(int merchant_id, int type_id){
        MerchantGoodsFragment fragment = new MerchantGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type_id",type_id);
        bundle.putInt("merchant_id",merchant_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle bundle) {
        // Restores the lazy-init flag saved in onSaveInstanceState; isLoad is not restored, since
        // the adapter made below starts empty and a recreated page has to load again.
        if(bundle !=null){
            isInit = bundle.getBoolean("isInit");
        }
        type_id = getArguments().getInt("type_id");
        merchant_id = getArguments().getInt("merchant_id");
        // The grid has two columns, matching the 2 given to GirdSpace, and the 10dp spacing is
        // converted to pixels for the screen density.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity,2));
        GirdSpace girdSpace = new GirdSpace(DpUtil.dip2px(mActivity,10),2,0,true);
        mRecyclerView.addItemDecoration(girdSpace);
        mAdapter = new HomeGoodsAdapter1();
        mAdapter.bindToRecyclerView(mRecyclerView);
        setEmptyView("暂无商品信息");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the case where the view was ready before the tab became visible; isInit must
        // already be set by loadData and isLoad must still be false, so a visible but
        // uninitialised page does not fetch.
        if(isVisibleToUser && !isLoad && isInit ){
            getData();
        }
    }

    @Override
    public void loadData() {
        // isInit is set before the visibility check so that, if the page is hidden now, a later
        // setUserVisibleHint(true) can still start the load.
        isInit = true;
        if(getUserVisibleHint() && !isLoad){
            getData();
        }

    }

    @Override
    public void initListener() {
        swipeLayout.setOnRefreshListener(()->{
            // Pull-to-refresh resets page to DEFAULT_PAGE before fetching, so the request asks for
            // the first page again.
            page = DEFAULT_PAGE;
            getData();
        });
        mAdapter.setOnLoadMoreListener(()->{
            // page is advanced before the request, so getData sends the number of the next page.
            page ++;
            getData();
        },mRecyclerView);
    }


    private void getData(){
        // Calls the base loadData, not this class's override, because the override would run the
        // visibility check again and call back into getData.
        super.loadData();

        // TreeMap keeps keys sorted, so SignUtil.getMd5 sees the parameters in a fixed key order;
        // sign is added only after it is computed over the other five entries.
        TreeMap<String,String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("merchant_id", merchant_id+"");
        params.put("type_id",type_id+"");
        params.put("count",PageSize+"");
        params.put("page",page+"");
        params.put("sign", SignUtil.getMd5(params));

        new RxHttp<BaseListResult<HomeGoods>>()
                .send(ApiManager.getService().getMerchantGoodsList(params), new Response<BaseListResult<HomeGoods>>(isLoad,mActivity) {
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore at the top of initView so the lazy-load state outlives
        // recreation.
        outState.putBoolean("isInit", isInit);
    }

    public void onEvent(Object msg) {
        // A change in collect state resets to the first page and reloads the list, so the grid
        // shows the new state.
        if (msg instanceof UpdateGoodsCollect) {
            page = DEFAULT_PAGE;
            getData();
        }
    }
}
