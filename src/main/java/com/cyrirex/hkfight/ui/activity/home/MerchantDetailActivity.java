/*
 * Merchant page that loads the merchant's details and one page of its products in a single signed
 * request, then fills the header views and a two-column product grid. The paging state page, size
 * and sort is shared by the filter callbacks, the load-more listener and the collect-change event.
 * The filters and the event reset page to 0 and reload, while load-more advances it. setData
 * replaces the grid for page 0 and appends for later pages, and ends load-more when a page returns
 * fewer than size items. A failed load-more steps page back so the same page is requested again.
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
import com.cyrirex.hkfight.adapter.recycleview.CouponReceiveInShopAdapter;
import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter1;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.MerchanDetail;
import com.cyrirex.hkfight.bean.eventbus.UpdateGoodsCollect;
import com.cyrirex.hkfight.global.GlobalParam;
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

public class MerchantDetailActivity extends BaseActivity implements OnFilterListener {

    RecyclerView recyclerView;
    StickyNestedScrollLayout rootView;
    LinearLayout ll_root;
    HomeGoodsAdapter1 goodsAdapter;
    FilterView filter_view;
    NestedScrollView nestedScrollView;
    TextView tvName;
    TextView tvTag;
    TextView tvAddress;
    TextView tvTime;
    TextView tvExplain;
    ImageView ivImage;
    ImageView ivTag;
    RecyclerView rv_coupon;

    /**
     * -1 when the launching intent carried no merchant_id extra.
     */
    private int merchant_id;


    /**
     * Zero-based page index; 0 means the response replaces the grid instead of appending to it.
     */
    private int page = 0;
    /**
     * Page size sent as count, and also the limit setData uses to decide whether more pages
     * remain.
     */
    private int size = 10;
    /**
     * Sort code sent to the server; onComplex sets it to 0, onSaleVolume to 1 or 2, and onPrice to
     * 3 or 4.
     */
    private String sort = "0";
    private CouponReceiveInShopAdapter mAdapter;

    public static void launch(Activity activity,int merchant_id) {
        Intent intent = new Intent(activity, MerchantDetailActivity.class);
        intent.putExtra("merchant_id",merchant_id);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        merchant_id = getIntent().getIntExtra("merchant_id", -1);
        //设置里面的View加载完毕后保留45dp的高度以便即使父VIew中事件拦截
        rootView.setHeaderRetainHeight(DpUtil.dip2px(mActivity, 45));
        // Two columns here match the column count given to GirdSpace below.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        goodsAdapter = new HomeGoodsAdapter1();
        recyclerView.setAdapter(goodsAdapter);
        GirdSpace girdSpace = new GirdSpace(DpUtil.dip2px(mContext, 10), 2, 0, true);
        recyclerView.addItemDecoration(girdSpace);

        rv_coupon.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new CouponReceiveInShopAdapter(0);
        mAdapter.bindToRecyclerView(rv_coupon);

    }

    @Override
    public void loadData() {
        super.loadData();

        // A TreeMap keeps the keys sorted, so the signature is computed over a fixed key order.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", GlobalParam.getUserId());
        treeMap.put("count", size + "");
        treeMap.put("page", page + "");
        treeMap.put("merchant_id", merchant_id + "");
        treeMap.put("sort", sort + "");
        treeMap.put("type_child_ids", "");
        // The signature is computed before sign itself is added, so it covers only the other
        // parameters.
        treeMap.put("sign", SignUtil.getMd5(treeMap));
        // Captures the page this request was sent for, because page may change before the callback
        // runs.
        final int loadPage = page;

        new RxHttp<BaseResult<MerchanDetail>>().send(ApiManager.getService().getMerchantInfo(treeMap),
                new Response<BaseResult<MerchanDetail>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<MerchanDetail> result) {
                        showContent();
                        MerchanDetail merchantDetail = result.data;

                        setBackTitle(merchantDetail.merchant_name);

                        tvName.setText(merchantDetail.merchant_name);

                        tvTag.setText(merchantDetail.getTagName());

                        // The tag icon is shown only when the merchant's coupons flag is true.
                        ivTag.setVisibility(merchantDetail.coupons ? View.VISIBLE : View.GONE);

                        tvTime.setText("营业时间:" + merchantDetail.business_hours);

                        tvAddress.setText("地址:" + merchantDetail.address);

                        tvExplain.setText(merchantDetail.desc);

                        // Only the first page replaces the grid; later pages append.
                        setData(loadPage == 0, merchantDetail.chooseProductViewList);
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

    protected void setData(boolean isRefresh, List<HomeGoods> dataList) {
        // A null list counts as zero items.
        final int size1 = dataList == null ? 0 : dataList.size();
        if (isRefresh) {
            goodsAdapter.setNewData(dataList);
        } else {
            // Appending an empty page is skipped, but the end check below still runs.
            if (size1 > 0) {
                goodsAdapter.addData(dataList);
            }
        }
        // Fewer items than the page size means no more pages, for example size 10 with 7 returned
        // ends load-more, while 10 returned allows another request.
        if (size1 < size) {
            goodsAdapter.loadMoreEnd(isRefresh);
        } else {
            goodsAdapter.loadMoreComplete();
        }
        // Marks that data has been shown; the flag is passed to the Response of later requests.
        isLoad = true;
    }

    @Override
    public void initListener() {
        filter_view.setOnFilterListener(this);
        goodsAdapter.setOnLoadMoreListener(() -> {
            // Advances the page before the request; onError steps it back if the request fails.
            page++;
            loadData();
        });
    }

    @Override
    public void onComplex() {
        // Scrolls the root down by the header's measured height before resetting to the default
        // sort and page 0.
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
        sort = "0";
        page = 0;
        loadData();
    }

    @Override
    public void onPrice(boolean isDown) {
        // Descending price uses code 4 and ascending uses 3.
        if (isDown) {
            sort = "4";
        } else {
            sort = "3";
        }
        page = 0;
        loadData();
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
    }

    @Override
    public void onCategray(String categray) {
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
    }

    @Override
    public void onSaleVolume(boolean isDown) {
        // Descending sales uses code 2 and ascending uses 1.
        if (isDown) {
            sort = "2";
        } else {
            sort = "1";
        }
        page = 0;
        loadData();
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
    }

    @Override
    public void onEvent(Object data) {
        // Other event types are ignored.
        if (data instanceof UpdateGoodsCollect) {
            // Reloads from the first page with the current sort when a collect state changes.
            page = 0;
            loadData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_detail;
    }
}
