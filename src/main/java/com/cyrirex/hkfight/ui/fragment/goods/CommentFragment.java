/*
 * Lists the reviews of one product in a two-column staggered grid; the product id comes from the
 * fragment arguments under "id". loadData sends a signed, paged request using the base class's
 * page and PageSize. On success it writes the server's total count into the header and passes the
 * page's items to setData. Errors go to the base class's error handling. initView must run before
 * loadData, because it reads the id and creates the adapter.
 */
package com.cyrirex.hkfight.ui.fragment.goods;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.CommentAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.bean.CommentItem;
import com.cyrirex.hkfight.bean.CommentResult;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

import butterknife.BindView;

public class CommentFragment extends BaseListFragment<CommentItem> {

    private int id;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    @Override
    public int setLayout() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The arguments must be set; if they lack "id", getInt returns 0 and the request asks for
        // product 0.
        id = getArguments().getInt("id");

        // With two staggered columns, items of different heights pack without aligned rows.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new CommentAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        setEmptyView("暂无评价");
    }


    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("count", PageSize + "");
        params.put("page", page + "");
        params.put("choose_product_id", id + "");
        // The sign is computed from the three sorted entries before it is inserted, so count, page
        // and choose_product_id form its input.
        params.put("sign", SignUtil.getMd5(params));
        Response<CommentResult> response = new Response<CommentResult>(isLoad, mActivity) {
            @Override
            public void onSuccess(CommentResult result) {
                showContent();
                // The header shows the response's total, not this page's size: 37 reviews loaded
                // 10 per page still reads 37.
                tvNumber.setText("全部评价(" + result.total + ")");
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
        };

        new RxHttp<CommentResult>()
                .send(ApiManager.getService().getGoodsCommentList(params), response);
    }
}
