/*
 * Fragment base for paged RecyclerView lists with optional pull-to-refresh. Refresh resets page to
 * 0, and the load-more listener increments it before calling loadData, which subclasses override
 * to fetch that page. Results go to setData and failures to one of the onErrorResult overloads.
 * Page 0 replaces the list while later pages append, and the isLoad flag switches error reporting
 * from a full error view to a toast. The subclass must assign mAdapter before initListener runs,
 * because it is dereferenced there.
 */
package com.cyrirex.hkfight.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonSyntaxException;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.http.NetworkUtil;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Function:列表fragment基类
 */
public abstract class BaseListFragment<T> extends BaseFragment {
    public RecyclerView mRecyclerView;
    public SwipeRefreshLayout swipeLayout;
    public View view_line;
    protected View emptyView;
    protected BaseQuickAdapter mAdapter;
    protected int PageSize = 10;
    protected int DEFAULT_PAGE = 0;
    protected int page = DEFAULT_PAGE;

    @Override
    public void initView1(Bundle savedInstanceState) {
        // These ids come from the layout returned by setLayout; swipeLayout and view_line may be
        // null in other layouts.
        mRecyclerView = mRootView.findViewById(R.id.rv_list);
        swipeLayout = mRootView.findViewById(R.id.swipeLayout);
        view_line = mRootView.findViewById(R.id.view_line);
    }

    @Override
    public void loadData() {
        // Here loadData only shows progress until a load has succeeded; the request itself comes
        // from the subclass override.
        if (!isLoad) {
            //第一次进入显示进度条
            showProress();
        }
    }

    @Override
    public void initListener() {
        if (swipeLayout != null)
            swipeLayout.setOnRefreshListener(() -> onRefresh());

        // page is incremented before loading, and onErrorResult decrements it again if that page
        // fails.
        mAdapter.setOnLoadMoreListener(() -> {
            //向下滑到底自动加载方法
            page++;
            loadData();
        }, mRecyclerView);
    }

    /**
     * 设置列表空白显示
     *
     * @param resId         空图片资源
     * @param content       空内容
     * @param tvBtn         按钮text
     * @param onClickListen 按钮监听
     */
    protected void setEmptyView(int resId, String content, String tvBtn, View.OnClickListener onClickListen) {
        View emptyView = View.inflate(mActivity, R.layout.base_empty_view, null);
        TextView tv_content = emptyView.findViewById(R.id.tv_content);
        ImageView icon = emptyView.findViewById(R.id.iv_icon);
        TextView tv_btn = emptyView.findViewById(R.id.tv_btn);
        // The button is hidden when its label is null or empty.
        tv_btn.setVisibility(TextUtils.isEmpty(tvBtn) ? View.GONE : View.VISIBLE);
        tv_btn.setText(tvBtn);
        icon.setImageResource(resId);
        if (onClickListen != null) {
            tv_btn.setOnClickListener(onClickListen);
        }
        tv_content.setText(content);
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * 设置默认的空白页面
     *
     * @param content 空内容
     */
    protected void setEmptyView(String content) {
        // Uses the default image with no button and no listener.
        setEmptyView(R.mipmap.empty_view, content, null, null);
    }

    protected void onRefresh() {
        // Resetting to the first page makes the next setData replace the list instead of appending
        // to it.
        page = DEFAULT_PAGE;
        loadData();
    }

    /**
     * 业务返回处理
     *
     * @param isRefresh 是否刷新列表
     * @param list      用来显示的list
     */
    protected void setData(boolean isRefresh, List<T> list) {
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
        }

        // With PageSize 10, a refresh returning 4 items calls loadMoreEnd(true), so no end footer
        // appears under a short first page.
        if (size < PageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
        // Marks the list as loaded, so later first-page errors toast instead of replacing the
        // content.
        isLoad = true;
    }

    /**
     * 业务返回处理
     *
     * @param list 用来显示的list
     */
    protected void setData(List<T> list) {
        //更据页码设置是否刷新列表
        setData(page == DEFAULT_PAGE, list);
    }

    /**
     * 错误回调
     *
     * @param e
     */
    public void onErrorResult(Throwable e) {
        // Stops the refresh spinner whichever page failed.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        if (page == DEFAULT_PAGE) {
            String msg = "";
            if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                msg = getResources().getString(R.string.error_net);
            } else if (e != null && e instanceof SocketTimeoutException) {
                msg = getResources().getString(R.string.error_timeout);
            } else if (e != null && e instanceof JsonSyntaxException) {
                msg = getResources().getString(R.string.error_syntax);
            } else if (e != null && e instanceof HttpException) {
                msg = getResources().getString(R.string.error_http);
            } else {
                msg = e.getMessage();
            }
            if (!isLoad) {
                showError(msg);
            } else {
                tsg(msg);
            }
        } else {
            page--;
            mAdapter.loadMoreFail();
        }
    }


    /**
     * Same page rollback and error display as the Throwable overload, but with a ready-made
     * message.
     */
    public void onErrorResult(String msg) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        if (page == DEFAULT_PAGE) {
            if (!isLoad) {
                showError(msg);
            } else {
                tsg(msg);
            }
        } else {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected void showError(String errText) {
        super.showError(errText);
        // Clearing the flag makes the next loadData show progress again and keeps later errors on
        // the full error view.
        isLoad = false;
    }

    @Override
    protected void showContent() {
        // Set before the parent shows content, so a following error is reported as a toast.
        isLoad = true;
        super.showContent();
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public int setLayout() {
        return R.layout.base_fragment_recycleview;
    }
}
