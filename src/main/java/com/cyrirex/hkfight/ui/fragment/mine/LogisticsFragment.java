/*
 * Shows the tracking entries for one shipment number in a list. newInstance stores the number in
 * the fragment arguments, and initView reads it back, builds the adapter and adds a padded text
 * header showing the number. loadData then sends a signed request carrying the user id and the
 * number, and passes the returned list to the base class. Load-more is switched off because the
 * request carries no page parameter.
 */
package com.cyrirex.hkfight.ui.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.LogisticsAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.net.IntegralExchangeLogistics;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * 物流详情：头部为物流单号，下面是 getLogistics 的轨迹
 */
public class LogisticsFragment extends BaseListFragment<IntegralExchangeLogistics.ListBean> {
    /**
     * Shipment number read from the arguments in initView. It feeds both the header text and the
     * request, and null is shown and sent as an empty string.
     */
    private String post_no;

    /**
     * This is the only path that fills the arguments initView reads. A fragment built with the
     * plain constructor has no arguments there.
     */
    public static LogisticsFragment newInstance(String post_no) {
        LogisticsFragment fragment = new LogisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("post_no", post_no);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        post_no = getArguments().getString("post_no");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new LogisticsAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        TextView header = new TextView(mActivity);
        // Converts 12dp to pixels so the header padding looks the same across screen densities.
        int padding = DpUtil.dip2px(mActivity, 12);
        header.setPadding(padding, padding, padding, padding);
        header.setTextColor(getResources().getColor(R.color.black_title_color));
        header.setText("物流单号：" + (post_no == null ? "" : post_no));
        mAdapter.addHeaderView(header);
        setEmptyView("暂无物流信息");
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("post_no", post_no == null ? "" : post_no);
        // Sign is added last so it covers only the two keys above. With number SF1 and user 8, the
        // signed text is post_no=SF1&user_id=8.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<IntegralExchangeLogistics>>().send(ApiManager.getService().getLogistics(map),
                new Response<BaseResult<IntegralExchangeLogistics>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<IntegralExchangeLogistics> result) {
                        showContent();
                        // A response without data passes null to setData instead of reading list
                        // from it.
                        setData(result.data == null ? null : result.data.list);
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
    }
}
