/*
 * Shows a bottom dialog that lists the user's orders page by page and hands the one the user taps
 * to a SendListener. showShareDialog builds the views and adapter and then calls getData for the
 * first page. After that, pull-to-refresh, the keyboard Enter key and load-more each set page and
 * call getData again. Each reply goes either to setData, which fills the adapter, or to
 * onErrorResult, which rolls back the page or shows an error. Views, context and paging state are
 * static fields, so these methods only work between showShareDialog and the next clean().
 */
package com.cyrirex.hkfight.toast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.Order1Adapter;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.OrderBean;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.NetworkUtil;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.KeyBoardUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.ProgressLayout;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.TreeMap;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Static helper that shows one bottom order-picker dialog at a time. All state lives in static
 * fields, so only one dialog can be open; clean() runs when it closes and again when the next
 * one opens.
 */
public class OrderUtil {

    /**
     * Sent as "count" in each request; a reply with fewer rows than this marks the last page.
     */
    protected static int PageSize = 10;
    protected static int DEFAULT_PAGE = 0;
    /**
     * Zero means the first page, so getData replaces the list instead of appending; load-more
     * raises it before a request and onErrorResult lowers it again if that request fails.
     */
    protected static int page = DEFAULT_PAGE;
    /**
     * Stays false until the first page has been delivered; until then, loading and errors use the
     * full-screen progress layout and not the swipe spinner or a toast, and the flag is also
     * passed to Response.
     */
    protected static boolean isLoad = false;
    private static Dialog dialog;
    private static Context context;
    private static ProgressLayout progress_layout;
    private static SwipeRefreshLayout swipeLayout;
    private static EditText et_number;
    private static RecyclerView rv_list;
    protected static Order1Adapter mAdapter;

    /**
     * Nulls every view, the adapter and the context and puts paging back to its first-page
     * defaults, so getData callbacks from an earlier dialog see a different dialog and are
     * dropped.
     */
    private static void clean() {
        dialog = null;
        progress_layout = null;
        swipeLayout = null;
        rv_list = null;
        et_number = null;
        context = null;
        isLoad = false;
        mAdapter = null;
        PageSize = 10;
        page = DEFAULT_PAGE;
    }

    public interface SendListener {
        void onResult(OrderBean bean);
    }

    /**
     * Order matters here: the adapter must exist before setEmptyView, and et_number and
     * progress_layout must be bound before the first getData call reads them.
     */
    public static void showShareDialog(Context mContext, final SendListener listener) {
        // The back key or an outside tap closes the dialog without clean(), so each show starts
        // clean.
        clean();
        context = mContext;

        View localView = View.inflate(context, R.layout.pop_bottom_kefu_order, null);
        dialog = DialogUtils.getBottomDialog1(context, localView);
        ImageView iv_close = localView.findViewById(R.id.iv_close);

        //编辑单号
        et_number = localView.findViewById(R.id.et_number);
        // Returning false lets the EditText still handle the key itself; the search runs only on
        // ACTION_DOWN, so one Enter press fires a single request.
        et_number.setOnKeyListener((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                // enter pressed
                KeyBoardUtil.hideInput((Activity) context);
                page = DEFAULT_PAGE;
                getData();
            }
            return false;
        });

        swipeLayout = localView.findViewById(R.id.swipeLayout);
        progress_layout = localView.findViewById(R.id.progress_layout);

        rv_list = localView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        // The listener gets the picked bean before the dialog closes; clean() then nulls the
        // dialog, so replies still in flight fail the identity check in getData.
        mAdapter = new Order1Adapter(bean -> {
            listener.onResult(bean);
            dialog.dismiss();
            clean();
        });
        mAdapter.bindToRecyclerView(rv_list);

        // Shown by the adapter when a reply holds no rows; it has no button, so no text and no
        // click listener are passed.
        setEmptyView(R.mipmap.ddkkk, "暂无订单数据~", null, null);
        getData();
        swipeLayout.setOnRefreshListener(() -> {
            page = DEFAULT_PAGE;
            getData();
        });
        // page is raised before the request so getData sends the next page number; on failure
        // onErrorResult takes it back down.
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            getData();
        }, rv_list);

        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
            clean();
        });
    }


    /**
     * Refresh replaces the list even with null or empty data, while a later page appends only when
     * it has rows. Example with PageSize 10: a reply of 7 rows calls loadMoreEnd, and a reply of
     * 10 calls loadMoreComplete so another page can still be asked for.
     */
    protected static void setData(boolean isRefresh, List<OrderBean> data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < PageSize) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
        isLoad = true;
    }


    /**
     * Decides refresh from the current page, e.g. page 0 gives a replace and page 2 gives an
     * append.
     */
    protected static void setData(List<OrderBean> data) {
        boolean isRefresh = page == DEFAULT_PAGE;
        setData(isRefresh, data);
    }

    /**
     * Builds the signed list request for the current page and keyword and sends it through RxHttp.
     */
    private static void getData() {
        if (!isLoad) {
            // Only the first load covers the dialog with the loading view; later loads rely on the
            // swipe or load-more indicator.
            progress_layout.showLoading();
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("page", page + "");
        params.put("count", PageSize + "");
        params.put("keyword", et_number.getText().toString().trim());
        params.put("category", 0 + "");
        // The sign entry is computed from the map before it holds a sign key, then stored with the
        // other parameters.
        params.put("sign", SignUtil.getMd5(params));

        RxHttp<BaseListResult<OrderBean>> rxHttp = new RxHttp<>();
        // An answer that arrives after its dialog closed (clean() dropped the views) is ignored.
        final Dialog shown = dialog;
        rxHttp.send(ApiManager.getService().getOrderList(params), new Response<BaseListResult<OrderBean>>(isLoad, context) {

            @Override
            public void onSuccess(BaseListResult<OrderBean> orderBeanBaseListResult) {
                if (dialog != shown) return;
                swipeLayout.setRefreshing(false);
                progress_layout.showContent();
                setData(orderBeanBaseListResult.data);
            }

            @Override
            public void onError(Throwable e) {
                if (dialog != shown) return;
                onErrorResult(e);
            }
        });
    }

    /**
     * For a later page, the page is stepped back so a retry asks for the same page again, and the
     * adapter shows load-more failure. For the first page, a missing network wins over the
     * exception type; otherwise the timeout, JSON and HTTP cases are tested in that order, and any
     * other error uses its own message.
     */
    public static void onErrorResult(Throwable e) {
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
        if (page != DEFAULT_PAGE) {
            page--;
            mAdapter.loadMoreFail();
        } else {
            String error;
            if (!NetworkUtil.isNetworkAvailable(context)) {
                error = context.getResources().getString(R.string.error_net);
            } else if (e != null && e instanceof SocketTimeoutException) {
                error = context.getResources().getString(R.string.error_timeout);
            } else if (e != null && e instanceof JsonSyntaxException) {
                error = context.getResources().getString(R.string.error_syntax);
            } else if (e != null && e instanceof HttpException) {
                error = context.getResources().getString(R.string.error_http);
            } else {
                error = e.getMessage();
            }
            // Before any data has loaded, the full error view offers a retry that calls getData
            // again; once rows are shown, a toast keeps them on screen.
            if (!isLoad) {
                progress_layout.showError(error, v -> getData());
            } else {
                ToastCommom.createToastConfig().ToastShow(context, error);
            }
        }
    }


    /**
     * The button is hidden when btnText is null or empty, and the click listener is attached only
     * when one is given.
     */
    protected static void setEmptyView(int iconId, String emptyTip, String btnText, View.OnClickListener listener) {
        View emptyView = View.inflate(context, R.layout.base_empty_view, null);
        TextView tv_content = emptyView.findViewById(R.id.tv_content);
        ImageView iv_icon = emptyView.findViewById(R.id.iv_icon);
        TextView tv_btn = emptyView.findViewById(R.id.tv_btn);
        tv_btn.setVisibility(TextUtils.isEmpty(btnText) ? View.GONE : View.VISIBLE);
        tv_btn.setText(btnText);
        iv_icon.setImageResource(iconId);
        if (listener != null) {
            tv_btn.setOnClickListener(listener);
        }
        tv_content.setText(emptyTip);
        mAdapter.setEmptyView(emptyView);
    }

}
