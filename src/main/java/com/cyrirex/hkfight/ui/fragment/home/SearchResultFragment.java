/*
 * Shows a paged product list from the category goods query, filtered by keyword, parent and type
 * ids, sort, area and child type ids. Arguments from newInstance seed the keyword and ids. The
 * host's setters change one filter and call reload, which starts again at the first page. isGrid
 * sets each item's itemType so the adapter draws rows or two-column cells, and a running scroll
 * total controls the back-to-top button. Cart count updates and collect changes arrive through
 * onEvent.
 */
package com.cyrirex.hkfight.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.SearchResultLinearAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.eventbus.UpdateCart;
import com.cyrirex.hkfight.bean.eventbus.UpdateGoodsCollect;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.order.CartActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.net.CartNumberUtil;

import java.util.List;
import java.util.TreeMap;

/**
 * 商品列表（搜索结果 / 分类商品）：关键字、分类、排序、区域由宿主设置，列表/网格两种排列。
 */
public class SearchResultFragment extends BaseListFragment<HomeGoods> {

    /**
     * ivTop and tv_number are not assigned in this class; they must be bound before initView and
     * the scroll listener use them.
     */
    ImageView ivTop;
    TextView tv_number;

    /**
     * Filter state sent with every request; sort and area default to "0", keyword and
     * type_child_ids to empty.
     */
    private String keyword = "";
    private int parent_id, type_id;
    private String sort = "0";
    private String area = "0";
    private String type_child_ids = "";
    private boolean isGrid = false;
    /**
     * Sum of the vertical scroll offsets since the last jump to the top; it decides when ivTop
     * shows.
     */
    private int totalDy;

    public static SearchResultFragment newInstance(String keyword) {
        return newInstance(keyword, 0, 0);
    }

    public static SearchResultFragment newInstance(String keyword, int parent_id, int type_id) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putInt("parent_id", parent_id);
        bundle.putInt("type_id", type_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        keyword = getArguments().getString("keyword", "");
        if (keyword == null) keyword = "";
        parent_id = getArguments().getInt("parent_id");
        type_id = getArguments().getInt("type_id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new SearchResultLinearAdapter(null);
        mAdapter.bindToRecyclerView(mRecyclerView);
        setEmptyView("暂无商品信息");
        // Fills tv_number with the current cart count; onEvent refreshes it on UpdateCart.
        CartNumberUtil.getCartNumber(mActivity, tv_number);
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("keyword", keyword);
        map.put("parent_id", parent_id + "");
        map.put("type_id", type_id + "");
        map.put("sort", sort);
        map.put("area", area);
        map.put("type_child_ids", type_child_ids);
        map.put("count", PageSize + "");
        map.put("page", page + "");
        // The sign is computed over all entries added so far, so it must stay the last parameter.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<HomeGoods>>().send(ApiManager.getService().getGoodsListForCategory(map),
                new Response<BaseListResult<HomeGoods>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<HomeGoods> result) {
                        showContent();
                        List<HomeGoods> list = result.data;
                        if (list != null) {
                            // Each item takes the current layout's itemType before setData, so a
                            // page loaded in grid mode gets type 1 and one loaded in list mode
                            // gets type 0.
                            for (HomeGoods goods : list) goods.itemType = isGrid ? 1 : 0;
                        }
                        setData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorResult(e);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        // Server-message errors show the error view directly, while exceptions go
                        // through onErrorResult.
                        showError(msg);
                    }
                });
    }

    private void reload() {
        // Resetting to DEFAULT_PAGE makes a new filter start from the first page instead of
        // continuing the current page count.
        page = DEFAULT_PAGE;
        loadData();
    }

    public void setSortAndArea(String sort, String area) {
        this.sort = sort;
        this.area = area;
        reload();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        reload();
    }

    public void setTypeIds(String type_child_ids) {
        this.type_child_ids = type_child_ids;
        reload();
    }

    /**
     * 列表与两列网格互换
     */
    public void switchLayoutManager() {
        isGrid = !isGrid;
        List<HomeGoods> list = mAdapter.getData();
        for (HomeGoods goods : list) goods.itemType = isGrid ? 1 : 0;
        mRecyclerView.setLayoutManager(isGrid ? new GridLayoutManager(mActivity, 2) : new LinearLayoutManager(mActivity));
        // Items already loaded are retyped in place. Setting the same adapter again makes the
        // RecyclerView rebind every view with the new types under the new layout manager.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                totalDy += dy;
                // For example, after scrolling down 2100 pixels in total the button shows;
                // scrolling back up lowers totalDy, and at 2000 or below the button hides again.
                ivTop.setVisibility(totalDy > 2000 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Handles clicks from iv_top and rl_cart; it ignores other ids.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top:
                mRecyclerView.scrollToPosition(0);
                // The total is reset to match the jump, so later scrolling counts from zero.
                totalDy = 0;
                ivTop.setVisibility(View.GONE);
                break;
            case R.id.rl_cart:
                // A logged-out user is sent to the login choice screen instead of the cart.
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                CartActivity.launch(mActivity);
                break;
        }
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof UpdateCart) {
            CartNumberUtil.getCartNumber(mActivity, tv_number);
        } else if (event instanceof UpdateGoodsCollect) {
            // A collect change reloads from the first page so the items show their new state.
            reload();
        }
    }
}
