/*
 * Lists the user's sign-in history, one row per entry, in a single vertical column. newInstance
 * stores the given type in the arguments bundle under "type". loadData sends user_id, page and
 * count with a signature from SignUtil.getMd5 and hands the returned items to setData. Failures go
 * to onErrorResult and showError.
 */
package com.cyrirex.hkfight.ui.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.cyrirex.hkfight.adapter.recycleview.SignRecordAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.SignHistoryItem;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

public class SignRecordFragment extends BaseListFragment<SignHistoryItem> {


    public static SignRecordFragment newInstance(int type) {
        SignRecordFragment fragment = new SignRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new SignRecordAdapter();
        // bindToRecyclerView sets this adapter on mRecyclerView and keeps a reference to that
        // RecyclerView.
        mAdapter.bindToRecyclerView(mRecyclerView);
        // The empty view is given the text "暂无签到" (no sign-ins yet).
        setEmptyView("暂无签到");
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> param = new TreeMap<>();
        param.put("user_id", GlobalParam.getUserId());
        param.put("page", page + "");
        param.put("count", PageSize + "");
        // The signature covers user_id, count and page in TreeMap key order, computed before the
        // sign entry itself is added.
        param.put("sign", SignUtil.getMd5(param));
        new RxHttp<BaseListResult<SignHistoryItem>>().send(ApiManager.getService().getSignList(param),
                new Response<BaseListResult<SignHistoryItem>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<SignHistoryItem> model) {

                        showContent();
                        // setData receives this page's items; the page counter stays in the base
                        // class.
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

}
