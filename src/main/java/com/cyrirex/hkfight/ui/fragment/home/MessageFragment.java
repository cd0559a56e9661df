/*
 * Lists the user's messages in a single column, filtered by the kind of message this page was
 * created for. loadData sends a signed request with page, count and an info_type chosen from type,
 * then passes the result to setData or the error views. Load-more is switched off, so only the
 * current page number is requested. Tapping an item opens the order detail, but only on the order
 * message page.
 */
package com.cyrirex.hkfight.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.cyrirex.hkfight.adapter.recycleview.MessageAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.net.MessageItem;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.home.MessageListActivity;
import com.cyrirex.hkfight.ui.activity.order.OrderDetailActivity;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.List;
import java.util.TreeMap;

public class MessageFragment extends BaseListFragment<MessageItem>{
    /**
     * Compared with MessageListActivity.ORDER and SYSTEM; it reads as 0 when the argument is
     * absent.
     */
    private int type;

    public static MessageFragment newInstance(int type) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initView(Bundle bundle) {
        type = getArguments().getInt("type", 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new MessageAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        setEmptyView("暂无消息");
        // Disabled after binding, so scrolling to the end never advances page.
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("page", "" + page);
        params.put("count", "" + PageSize);
        // ORDER sends info_type 3 and SYSTEM sends 1; any other type omits the info_type key from
        // the request.
        if(type == MessageListActivity.ORDER){
            params.put("info_type","3");
        }else if(type == MessageListActivity.SYSTEM){
            params.put("info_type","1");
        }
        // The sign is computed over the sorted entries above and is added last, so it is not part
        // of its own input.
        params.put("sign", SignUtil.getMd5(params));
        new RxHttp<BaseListResult<MessageItem>>().send(ApiManager.getService().getMessageList(params),
                new Response<BaseListResult<MessageItem>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<MessageItem> o) {
                        showContent();
                        setData(o.data);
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
        // Runs the base class's listener setup first, then adds item clicks on top of it.
        super.initListener();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the adapter's list at click time, so position indexes the rows as currently
            // shown.
            List<MessageItem> datas = mAdapter.getData();
            if(type == MessageListActivity.ORDER){
                // Only the order page opens a detail; clicks on system messages do nothing.
                OrderDetailActivity.launch(mActivity,datas.get(position).getOrder_id());
            }
        });
    }
}
