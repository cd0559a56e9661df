/*
 * Drives a two-pane category screen: a list of first-level categories, and beside it one of two
 * refreshable panes. Loading starts with the first-level request. On success the first entry is
 * marked checked, and its second-level request fills the recommendation pane (three nested header
 * lists, a picks list and an advert picture). Choosing any other entry through the adapter
 * callback swaps to the three-column goods grid and requests that category's data, which fills a
 * banner header and the grid. The selected index, the chosen category and the advert are kept in
 * fields so that taps on the headers can launch the matching screen.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.CategoryAdapter;
import com.cyrirex.hkfight.adapter.recycleview.CategoryGoodsAdapter;
import com.cyrirex.hkfight.adapter.recycleview.CategoryRecommendAdapter;
import com.cyrirex.hkfight.adapter.recycleview.CategoryRecommendShopAdapter;
import com.cyrirex.hkfight.adapter.recycleview.CategoryRecommentAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.CategoryGoodsItem;
import com.cyrirex.hkfight.bean.CategoryItem;
import com.cyrirex.hkfight.bean.CategorySecondResult;
import com.cyrirex.hkfight.bean.net.HomeAdvert;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.CategoryClickListener;
import com.cyrirex.hkfight.ui.activity.WebViewActivity;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.categroy.BrandActivity;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsListActivity;
import com.cyrirex.hkfight.ui.activity.home.SearchActivity;
import com.cyrirex.hkfight.ui.activity.mine.MessageActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.net.MessageUtil;
import com.cyrirex.hkfight.weight.BaseSpace;
import com.cyrirex.hkfight.weight.ProgressLayout;

import java.util.List;
import java.util.TreeMap;

/**
 * 分类页面
 */
public class CategoryFragment extends BaseListFragment<CategoryGoodsItem> implements CategoryClickListener {

    LinearLayout llSearch;
    View dot_message;
    ImageView ivMessage;
    RecyclerView rvCategory;
    public RecyclerView rv_recomment;

    protected BaseQuickAdapter mCategoryAdapter, recommentAdapter;
    private ImageView xbanner, iv_advert;
    private RecyclerView rv_hot, rv_recent, rv_shop;
    protected BaseQuickAdapter hotAdapter, recentAdapter, shopAdapter;

    public SwipeRefreshLayout swipeLayout1;

    private int onePosition = 0;//当前一级标签的位置
    ProgressLayout progressBar;
    ProgressLayout progressBar1;
    /**
     * Category chosen at a non-zero index; it stays null until such a choice is made, so a banner
     * tap before then does nothing.
     */
    CategoryItem categoryItem;
    /**
     * Advert from the latest index-0 response, read when the advert picture is tapped; null when
     * that response carried none.
     */
    HomeAdvert advert;

    /**
     * The view binding sets dot_message and clears it to null on unbind, so the asynchronous
     * message-count callback may arrive when there is no view to update; the null check skips it
     * then.
     */
    public void setDotVisible(boolean visible) {
        if (null != dot_message)
            dot_message.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    @Override
    public void initView(Bundle mSavedInstanceState) {
        super.initView(mSavedInstanceState);

        rvCategory.setLayoutManager(new LinearLayoutManager(mActivity));
        // The fragment itself is passed as the click listener, so a tap on a category row reaches
        // onCategroySelete with its index.
        mCategoryAdapter = new CategoryAdapter(this);
        mCategoryAdapter.bindToRecyclerView(rvCategory);
        mCategoryAdapter.setEnableLoadMore(false);

        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));//三列
        mAdapter = new CategoryGoodsAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEnableLoadMore(false);

        // Must run after mAdapter is created, since the banner header is attached to it.
        initHeadView();

        rv_recomment.setLayoutManager(new LinearLayoutManager(mActivity));
        recommentAdapter = new CategoryRecommendAdapter();
        recommentAdapter.bindToRecyclerView(rv_recomment);
        recommentAdapter.setEnableLoadMore(false);

        // Must follow recommentAdapter's creation for the same reason; the three nested lists and
        // the advert picture live inside this header.
        initRecommendHeadView();

        // Asks for the unread message count and shows the dot only when it is above zero; the
        // answer comes back through the callback, possibly after the views are unbound (see
        // setDotVisible).
        MessageUtil.getNumber(mActivity, count -> setDotVisible(count > 0));
    }

    private void initHeadView() {

        View view = View.inflate(mActivity, R.layout.header_categorygoods, null);

        xbanner = view.findViewById(R.id.xbanner);
        // Tapping the banner routes to onClick, which opens the goods list of the currently chosen
        // category.
        xbanner.setOnClickListener(this::onClick);
        mAdapter.addHeaderView(view);
    }

    private void initRecommendHeadView() {
        View view = View.inflate(mActivity, R.layout.header_categoryrecommend, null);
        rv_hot = view.findViewById(R.id.rv_hot);
        rv_recent = view.findViewById(R.id.rv_recent);
        rv_shop = view.findViewById(R.id.rv_shop);
        iv_advert = view.findViewById(R.id.iv_advert);
        iv_advert.setOnClickListener(this::onClick);
        view.findViewById(R.id.tv_more_brand).setOnClickListener(this::onClick);
        recommentAdapter.addHeaderView(view);

        //热门品牌
        rv_hot.setLayoutManager(new GridLayoutManager(mActivity, 3));
        hotAdapter = new CategoryRecommentAdapter();
        hotAdapter.bindToRecyclerView(rv_hot);
        hotAdapter.setEnableLoadMore(false);

        //最近浏览
        rv_recent.setLayoutManager(new GridLayoutManager(mActivity, 3));
        recentAdapter = new CategoryGoodsAdapter();
        recentAdapter.bindToRecyclerView(rv_recent);
        recentAdapter.setEnableLoadMore(false);

        //大牌推荐
        rv_shop.setLayoutManager(new LinearLayoutManager(mActivity));
        // A 10 dp gap is converted to pixels for the current screen density before it is given to
        // the item decoration.
        rv_shop.addItemDecoration(new BaseSpace(DpUtil.dip2px(mActivity, 10)));
        shopAdapter = new CategoryRecommendShopAdapter();
        shopAdapter.bindToRecyclerView(rv_shop);
        shopAdapter.setEnableLoadMore(false);
    }

    @Override
    public void loadData() {

        // Only the first-level request is made here; the index-0 second-level data follows from
        // its success callback.
        getOneCategory();
    }

    @Override
    public void initListener() {
        // Pulling either pane only clears the spinner and reloads nothing; the goods pane's pull
        // gesture is also switched off entirely.
        swipeLayout1.setOnRefreshListener(() -> swipeLayout1.setRefreshing(false));
        swipeLayout.setOnRefreshListener(() -> swipeLayout.setRefreshing(false));
        swipeLayout.setEnabled(false);
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_category;
    }

    /**
     * Shared handler for the bound search and message views and for the header views wired in the
     * init methods; dispatch is by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                SearchActivity.launch(mActivity);
                break;
            case R.id.iv_message:
                // Without a logged-in user the login chooser opens instead, and the message screen
                // is not launched.
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                MessageActivity.launch(mActivity);
                break;
            case R.id.xbanner:
                if (categoryItem != null) {
                    GoodsListActivity.launch(mActivity, categoryItem.type_name, 0, categoryItem.type_id);
                }
                break;
            case R.id.tv_more_brand:
                //更多品牌
                BrandActivity.launch(mActivity);
                break;
            case R.id.iv_advert://广告
                // No advert (not loaded yet, the request failed or the page has none) and any type
                // other than 1 or 2 do nothing.
                if (advert == null) break;
                switch (advert.advert_type) {
                    case 1://跳转H5 走专门的H5页面
                        WebViewActivity.launch(mActivity, "详情", advert.content);
                        break;
                    case 2://H5活动
                        WebViewActivity.launch(mActivity, "详情", advert.content, 2);
                        break;
                }
                break;
        }
    }

    @Override
    public void onCategroySelete(int position) {
        // Index 0 shows the recommendation pane and hides the goods pane; any other index does the
        // reverse. Example: with onePosition 0, choosing 3 shows the grid, stores item 3 and
        // requests its data; choosing 3 again only toggles the views; choosing 0 then shows the
        // already-loaded recommendation pane with no request.
        swipeLayout1.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        swipeLayout.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // Index 0 is never requested from here, since its data arrives once through
        // getOneCategory; a repeated non-zero index is skipped as well.
        if (position != 0 && position != onePosition) {
            categoryItem = ((CategoryItem) mCategoryAdapter.getData().get(position));
            getTwoCategory(position, categoryItem.type_id);
        }
        // Updated on every choice, including 0, so returning to a category after visiting index 0
        // triggers a fresh request (3, then 0, then 3 requests twice).
        onePosition = position;
    }

    /**
     * 获取一级分类
     */
    private void getOneCategory() {
        progressBar.showLoading();
        // TreeMap keeps the parameters sorted by key. The signature is computed from the map as it
        // stands, so it is put last, after every other parameter.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<CategoryItem>>().send(ApiManager.getService().getOneCategory(map),//
                new Response<BaseListResult<CategoryItem>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<CategoryItem> result) {
                        progressBar.showContent();
                        List<CategoryItem> dataList = result.data;
                        // With an empty or null list no entry is checked and no second-level
                        // request is sent.
                        if (dataList != null && dataList.size() > 0) {
                            CategoryItem firstCategory = dataList.get(0);
                            // Marks the first row checked, matching onePosition's starting value
                            // of 0, and loads its data into the recommendation pane.
                            firstCategory.isCheck = true;
                            getTwoCategory(0, firstCategory.type_id);
                        }
                        mCategoryAdapter.setNewData(dataList);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        // The error view offers a retry that reissues the whole first-level
                        // request.
                        progressBar.showError(msg, v -> getOneCategory());
                    }
                });
    }

    /**
     * 获取二级分类
     */
    private void getTwoCategory(final int position, final int type_id) {
        // Loading and errors here use progressBar1, separate from the first-level progressBar.
        progressBar1.showLoading();
        TreeMap map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        // type_id is sent as its decimal string, e.g. 12 becomes "12", so it goes into the same
        // string map as the other parameters.
        map.put("type_id", type_id + "");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<CategorySecondResult>>().send(ApiManager.getService().getTwoCategory(map),//
                new Response<BaseResult<CategorySecondResult>>(mActivity, 4) {
                    @Override
                    public void onSuccess(BaseResult<CategorySecondResult> result) {
                        progressBar1.showContent();
                        CategorySecondResult data = result.data;
                        // The index decides the target: 0 fills the four recommendation adapters
                        // and the advert, and any other index fills the banner and the goods grid.
                        if (position == 0) {
                            hotAdapter.setNewData(data.brandList);
                            recentAdapter.setNewData(data.typeList);
                            shopAdapter.setNewData(data.merchantList);
                            recommentAdapter.setNewData(data.chooseProductViewList);
                            advert = data.advert;
                            // A page without an advert leaves the picture empty.
                            if (advert != null) ImageUtil.loadNet(mActivity, iv_advert, advert.logo);

                        } else {
                            // An empty or null picture value hides the banner instead of leaving a
                            // blank area.
                            if (TextUtils.isEmpty(data.type_pic)) {
                                xbanner.setVisibility(View.GONE);
                            } else {
                                xbanner.setVisibility(View.VISIBLE);
                                ImageUtil.loadNet(mActivity, xbanner, data.type_pic);
                            }
                            setData(true, data.typeList);
                        }
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        // Retry repeats the request with the same index and id captured by this
                        // call.
                        progressBar1.showError(msg, v -> getTwoCategory(position, type_id));
                    }
                });
    }

}
