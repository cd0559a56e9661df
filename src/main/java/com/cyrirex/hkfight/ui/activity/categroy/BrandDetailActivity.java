/*
 * Shows one brand's header (logo, name, description) above a two-column grid of its goods, loaded
 * page by page and filtered by sort order and child categories. Each filter callback, and the
 * collect-change event, sets its value, resets page to 0 and calls loadData; the load-more
 * listener instead increments page. loadData sends the current page, sort and category ids as a
 * signed request. Its success handler fills the header and, through setData, either replaces or
 * appends to the grid. Every request reads page, sort and type_child_ids, so these fields must be
 * set before loadData is called.
 */
package com.cyrirex.hkfight.ui.activity.categroy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter1;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.eventbus.UpdateGoodsCollect;
import com.cyrirex.hkfight.bean.net.BrandDetail;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.OnFilterListener;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.FilterView;
import com.cyrirex.hkfight.weight.GirdSpace;
import com.cyrirex.hkfight.weight.StickyNestedScrollLayout;

import java.util.List;
import java.util.TreeMap;

public class BrandDetailActivity extends BaseActivity implements OnFilterListener {

    RecyclerView recyclerView;
    StickyNestedScrollLayout rootView;
    NestedScrollView nestedScrollView;
    LinearLayout ll_root;

    HomeGoodsAdapter1 goodsAdapter;
    FilterView filter_view;
    ImageView ivImage;
    TextView tvName;
    TextView tvExplain;

    /**
     * Read from the launch intent; 0 when the extra is absent.
     */
    private int brand_id;
    /**
     * Zero-based page sent with each request; a response to page 0 replaces the grid rather than
     * extending it.
     */
    private int page = 0;
    /**
     * Items per request, sent as count.
     */
    private int size = 10;
    /**
     * Empty until a filter sets it; the callbacks below use 0 for the combined order, 1 and 2 for
     * sales down and up, and 3 and 4 for price down and up.
     */
    private String sort = "";
    private String type_child_ids = "";

    public static void launch(Activity activity, String name, int brandId) {
        Intent intent = new Intent(activity, BrandDetailActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("brand_id", brandId);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, int brandId) {
        Intent intent = new Intent(activity, BrandDetailActivity.class);
        intent.putExtra("brand_id", brandId);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        brand_id = getIntent().getIntExtra("brand_id", 0);
        filter_view.setFilterCondition("", "" + brand_id);
        rootView.setHeaderRetainHeight(DpUtil.dip2px(mActivity, 45));

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        goodsAdapter = new HomeGoodsAdapter1();
        recyclerView.setAdapter(goodsAdapter);
        GirdSpace itemDecoration = new GirdSpace(DpUtil.dip2px(mContext, 10), 2, 0, true);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", GlobalParam.getUserId());
        treeMap.put("brand_id", "" + brand_id);
        treeMap.put("count", "" + size);
        treeMap.put("page", "" + page);
        treeMap.put("sort", "" + sort);
        treeMap.put("type_child_ids", "" + type_child_ids);
        treeMap.put("sign", SignUtil.getMd5(treeMap));
        final int loadPage = page;
        new RxHttp<BaseResult<BrandDetail>>().send(ApiManager.getService().getBrandInfo(treeMap),
                new Response<BaseResult<BrandDetail>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<BrandDetail> result) {
                        showContent();
                        BrandDetail data = result.data;
                        ImageUtil.loadNet(mContext, ivImage, data.logo);
                        tvName.setText(data.brand_name);
                        setBackTitle(data.brand_name);
                        tvExplain.setText(data.desc);
                        // The page this request asked for decides refresh or append, even if
                        // the page changed while it was on its way.
                        setData(loadPage == 0, data.chooseProductViewList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more asks for the same page again on the next try.
                        if (loadPage != 0) {
                            page--;
                            goodsAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }

    /**
     * Example: a refresh that returns 7 items replaces the grid and, having fewer than 10, ends
     * load-more. An append of 10 items adds them and marks the load complete, so another page can
     * be requested. A null list counts as 0 items: an append then adds nothing and ends paging,
     * while a refresh passes null to setNewData.
     */
    protected void setData(boolean isRefresh, List<HomeGoods> data) {

        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            goodsAdapter.setNewData(data);
        } else {
            if (size > 0) {
                goodsAdapter.addData(data);
            }
        }
        if (size < 10) {
            goodsAdapter.loadMoreEnd(isRefresh);

        } else {
            goodsAdapter.loadMoreComplete();

        }
        // Set after a successful load and passed to the Response of every later request.
        isLoad = true;
    }

    @Override
    public void initListener() {
        filter_view.setOnFilterListener(this);
        goodsAdapter.setOnLoadMoreListener(() -> {
            // Incremented before loading; onError steps it back if the request fails.
            page++;
            loadData();
        });
    }

    @Override
    public void onComplex() {
        // Scrolls the outer layout down by the header block's measured height before reloading.
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
        sort = "0";
        // Any change of criteria restarts from page 0, so the result replaces the grid instead of
        // being appended to it.
        page = 0;
        loadData();
    }

    @Override
    public void onPrice(boolean isUp) {
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
        if (isUp) {
            sort = "4";
        } else {
            sort = "3";
        }
        page = 0;
        loadData();
    }

    @Override
    public void onCategray(String ids) {
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
        type_child_ids = ids;
        page = 0;
        loadData();
    }

    @Override
    public void onSaleVolume(boolean isUp) {
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
        if (isUp) {
            sort = "2";
        } else {
            sort = "1";
        }
        page = 0;
        loadData();
    }

    @Override
    public void onEvent(Object object) {
        if (object instanceof UpdateGoodsCollect) {
            page = 0;
            loadData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_detail;
    }
}
