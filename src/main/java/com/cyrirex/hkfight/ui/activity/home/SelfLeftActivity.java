/*
 * Shows one zone page: a banner, a picture, a description and a paged goods list fetched by zone
 * id. The launch type sets the title, the visible sections, the layout manager and the adapter in
 * initView. onSuccess uses the same type to choose which list in the response goes to setData.
 * Each filter callback resets page to 0 and reloads. Load-more increments page and reloads, and a
 * collect event reloads at the current page. Sort and category are kept as fields, so every
 * request sends both.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter1;
import com.cyrirex.hkfight.adapter.recycleview.HotSellAdapter;
import com.cyrirex.hkfight.base.BaseListActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.HomeBanner;
import com.cyrirex.hkfight.bean.eventbus.UpdateGoodsCollect;
import com.cyrirex.hkfight.bean.net.ZooeInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.OnFilterListener;
import com.cyrirex.hkfight.ui.activity.WebViewActivity;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.FilterView;
import com.cyrirex.hkfight.weight.GirdSpace;
import com.cyrirex.hkfight.weight.StickyNestedScrollLayout;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;
import java.util.TreeMap;

public class SelfLeftActivity extends BaseListActivity implements OnFilterListener {

    FilterView filter_view;
    TextView tv_complex;
    RecyclerView recyclerView;
    LinearLayout ll_root;
    XBanner xbanner;
    ImageView ivImage;
    TextView tvExplain;
    StickyNestedScrollLayout rootView;
    NestedScrollView llZooe;
    LinearLayout ll_search;

    public static final int TRICK = 0;//屯门自提
    public static final int HOT = 1;//热卖
    public static final int HOME = 2;//上水自提

    /**
     * Read from the intent with a default of 0, which is TRICK.
     */
    private int type;
    private String zooe_id;
    private String sort = "0";
    /**
     * Starts empty, so the first request sends an empty category string. onCategray replaces it
     * whole.
     */
    private String type_child_ids = "";

    /**
     * @param type     0 屯门自提  1 热卖  2 上水自提
     * @param zoneId   专区id
     */
    public static void launch(Activity activity, int type, String zoneId) {
        Intent intent = new Intent(activity, SelfLeftActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("zooe_id", zoneId);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        zooe_id = getIntent().getStringExtra("zooe_id");

        // Only the two pickup types force ll_search and llZooe visible. HOT changes only the
        // filter view, leaving the others as the layout sets them.
        if (type == TRICK) {
            setBackTitle("屯门自提");
            ll_search.setVisibility(View.VISIBLE);
            llZooe.setVisibility(View.VISIBLE);
            filter_view.setVisibility(View.VISIBLE);
        } else if (type == HOME) {
            setBackTitle("上水自提");
            ll_search.setVisibility(View.VISIBLE);
            llZooe.setVisibility(View.VISIBLE);
            filter_view.setVisibility(View.VISIBLE);
        } else if (type == HOT) {
            setBackTitle("商品热卖专区");
            filter_view.setVisibility(View.GONE);
        }

        if (type == TRICK || type == HOME) {
            rootView.setHeaderRetainHeight(DpUtil.dip2px(mActivity, 45));

            // The pickup types use a two-column grid with a 10dp spacing decoration. HOT uses one
            // column and attaches its adapter through bindToRecyclerView instead.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mAdapter = new HomeGoodsAdapter1();
            recyclerView.setAdapter(mAdapter);
            GirdSpace space = new GirdSpace(DpUtil.dip2px(mContext, 10), true);
            recyclerView.addItemDecoration(space);
        } else if (type == HOT) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            mAdapter = new HotSellAdapter();
            mAdapter.bindToRecyclerView(recyclerView);
        }

    }

    @Override
    public void loadData() {
        super.loadData();
        // A TreeMap keeps keys sorted, so getMd5 sees the other six parameters in a fixed order.
        // sign is added only after it is computed over them.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("count", PageSize + "");
        // page and PageSize come from BaseListActivity. Filter callbacks set page to 0, and
        // load-more adds 1 to it.
        map.put("page", page + "");
        map.put("zone_id", zooe_id);
        map.put("sort", sort + "");
        map.put("type_child_ids", type_child_ids);
        map.put("sign", SignUtil.getMd5(map));

        new RxHttp<BaseResult<ZooeInfo>>().send(ApiManager.getService().getZoneInfo(map),
                new Response<BaseResult<ZooeInfo>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<ZooeInfo> result) {
                        showContent();
                        ZooeInfo zooeInfo = result.data;
                        initBanner(zooeInfo.bannerList);
                        ImageUtil.loadNet(mContext, ivImage, zooeInfo.zone_pic);
                        tvExplain.setText(zooeInfo.zone_desc);
                        // Pickup types take chooseProductViewList and HOT takes typeList. The
                        // banner, picture and description are refreshed on every page load.
                        if (type == TRICK || type == HOME) {
                            setData(zooeInfo.chooseProductViewList);
                        } else if (type == HOT) {
                            setData(zooeInfo.typeList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorResult(e);
                    }

                    @Override
                    public void onErrorShow(String message) {
                        showError(message);
                    }
                });
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof UpdateGoodsCollect) {
            // Reloads without resetting page, so it fetches the page currently reached.
            loadData();
        }
    }

    private void initBanner(List<HomeBanner> list) {
        xbanner.setBannerData(R.layout.item_banner, list);
        xbanner.setAutoPlayAble(true);
        xbanner.loadImage((banner, model, view, position) -> {
            ImageView imageView = view.findViewById(R.id.image);
            ImageUtil.loadNet(mActivity, imageView, ((HomeBanner) model).getXBannerUrl());
        });
        xbanner.setOnItemClickListener((banner, model, view, position) -> {
            HomeBanner banner1 = (HomeBanner) model;
            // Types 1 and 2 both open WebViewActivity, but pass url and content respectively. Type
            // 3 opens goods detail and type 4 merchant detail, both by banner_type_id. Any other
            // type does nothing.
            switch (banner1.banner_type) {
                case 1: {
                    WebViewActivity.launch(mActivity, banner1.title, banner1.url, banner1.banner_type);
                }
                break;
                case 2: {
                    WebViewActivity.launch(mActivity, banner1.title, banner1.content, banner1.banner_type);
                }
                break;
                case 3: {
                    GoodsDetailActivity.launch(mActivity, banner1.banner_type_id);
                }
                break;
                case 4: {
                    MerchantDetailForNewActivity.launch(mActivity, banner1.banner_type_id);
                }
                break;
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setEnableLoadMore(true);
        // page is increased before the request, so the load asks for the next page.
        mAdapter.setOnLoadMoreListener(() -> {
            page += 1;
            loadData();
        }, recyclerView);

        filter_view.setOnFilterListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selflift_detail;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                SearchActivity.launch(mActivity);
                break;
        }
    }

    @Override
    public void onComplex() {
        // Scrolls rootView to ll_root's measured height, so the list area starts at the top.
        // onComplex scrolls before loading, the other callbacks after.
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
        sort = "0";
        // Resetting page to 0 makes the new sort apply from the first page.
        page = 0;
        loadData();
    }

    @Override
    public void onPrice(boolean up) {
        if (up) {
            sort = "4";
        } else {
            sort = "3";
        }
        page = 0;
        loadData();
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
    }

    @Override
    public void onCategray(String chooseChildIds) {
        // Stores the selection so that later sort changes and load-more requests keep sending it.
        this.type_child_ids = chooseChildIds;
        page = 0;
        loadData();
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
    }

    @Override
    public void onSaleVolume(boolean up) {
        if (up) {
            sort = "2";
        } else {
            sort = "1";
        }
        page = 0;
        loadData();
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
    }

}
