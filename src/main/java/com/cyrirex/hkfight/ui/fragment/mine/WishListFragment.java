/*
 * Shows the user's wish list in one column, with an add button above or beside it. It supplies its
 * own layout, fragment_wish_list, which must contain tv_add for the binding to succeed. loadData
 * fetches one page, and initListener turns load-more off and adds SwipeItemLayout's item touch
 * listener. Tapping the add button opens AddWishActivity. When an AddWishSuccess event arrives,
 * onRefresh reloads the list so the new wish appears.
 */
package com.cyrirex.hkfight.ui.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.WistListAdpter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.net.AddWishSuccess;
import com.cyrirex.hkfight.bean.net.WishBean;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.mine.AddWishActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.SwipeItemLayout;

import java.util.TreeMap;

/**
 * 我的心愿
 */
public class WishListFragment extends BaseListFragment<WishBean> {


    /**
     * Filled in by WishListFragment_ViewBinding, which also sends this view's clicks to onClick.
     */
    @BindView(R.id.tv_add)
    TextView tvAdd;

    @Override
    public int setLayout() {
        return R.layout.fragment_wish_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new WistListAdpter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        setEmptyView("暂无心愿");
        // tvAdd is read here, so the binding must already have run when initView is called.
        tvAdd.setText("添加心愿");
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> param = new TreeMap<>();
        param.put("user_id", GlobalParam.getUserId());
        param.put("count", PageSize + "");
        param.put("page", page + "");
        // The signature covers user_id, count and page in sorted key order, before sign is added.
        param.put("sign", SignUtil.getMd5(param));
        new RxHttp<BaseListResult<WishBean>>().send(ApiManager.getService().getWishList(param),
                new Response<BaseListResult<WishBean>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<WishBean> model) {

                        showContent();
                        setData(model.data);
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
        mAdapter.setEnableLoadMore(false);
        // SwipeItemLayout's listener is added to the list's item touch handling, alongside any
        // touch listeners the base class adds.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mActivity));

    }

    @OnClick({R.id.tv_add})
    public void onClick() {
        // Nothing reloads here; the list refreshes only once an AddWishSuccess event reaches
        // onEvent.
        AddWishActivity.launch(mActivity, 1);
    }


    @Override
    public void onEvent(Object eventBean) {
        // super runs first so the base class still handles its own events; any event other than
        // AddWishSuccess is left to it.
        super.onEvent(eventBean);
        if (eventBean instanceof AddWishSuccess) {
            onRefresh();
        }
    }
}
