/*
 * Base for paged list screens. Subclasses fetch a page and then pass the result to setData or the
 * failure to onErrorResult, and the shared page counter decides whether a result replaces the list
 * or is appended to it.
 */
package com.cyrirex.hkfight.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonSyntaxException;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.http.NetworkUtil;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

public abstract class BaseListActivity<T> extends BaseActivity {
    protected BaseQuickAdapter mAdapter;
    /**
     * A result shorter than this is taken as the last page.
     */
    protected int PageSize = 10;
    protected int DEFAULT_PAGE = 0;
    protected int page = DEFAULT_PAGE;

    /**
     * 错误回调
     *
     * @param e
     */
    public void onErrorResult(Throwable e) {
        // On the first page a message is chosen from the connection state and the exception type;
        // on a later page the counter is rolled back so a retry fetches the same page again.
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
            // Before any successful load a full error view is shown; after one, only a short
            // message.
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
        // With PageSize 10, a page of 7 items ends loading, and passing isRefresh hides the end
        // footer on the first page.
        if (size < PageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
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
}
