/*
 * RxJava Subscriber base class that turns a request's result into UI feedback. onStart shows the
 * loading dialog when showLoading is set. onNext separates business failures from successes by
 * BaseResult.code, and onError maps the throwable to a toast. RxHttp reads showLoading to close
 * the dialog when the stream ends.
 */
package com.cyrirex.hkfight.http;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.toast.ToastCommom;
import com.cyrirex.hkfight.util.LoadingUtils;

import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * 请求回调。BaseResult 的 code 不为 1 时走 onErrorShow(msg)，其余结果（含不套 BaseResult 的整体返回）走 onSuccess。
 * (Context)：操作类请求，请求中显示加载框；(isLoad, Context)：页面数据，已加载过（isLoad）时才显示加载框，
 * 首次加载由页面自己的进度页显示；(Context, type)：后台请求，不显示加载框。
 */
public abstract class Response<T> extends Subscriber<T> {
    protected Context mContext;
    /**
     * Package-visible so that RxHttp can check it and dismiss only the dialogs this subscriber
     * opened.
     */
    boolean showLoading;

    public Response(Context context) {
        this(true, context);
    }

    public Response(boolean isLoad, Context context) {
        mContext = context;
        showLoading = isLoad;
    }

    /**
     * The int value is never read; choosing this overload is what turns loading off.
     */
    public Response(Context context, int type) {
        this(false, context);
    }

    public abstract void onSuccess(T t);

    @Override
    public void onStart() {
        if (showLoading) {
            LoadingUtils.show(mContext);
        }
    }

    @Override
    public void onNext(T t) {
        // Only BaseResult responses are checked, so any other result type always reaches
        // onSuccess; code 1 is the only success value.
        if (t instanceof BaseResult && ((BaseResult) t).code != 1) {
            onErrorShow(((BaseResult) t).msg);
        } else {
            onSuccess(t);
        }
    }

    /**
     * 业务失败，默认提示 msg
     */
    public void onErrorShow(String msg) {
        ToastCommom.createToastConfig().ToastShow(mContext, msg);
    }

    /**
     * 网络等错误，默认提示对应文字
     */
    @Override
    public void onError(Throwable e) {
        int res;
        // Connectivity is checked first, so a timeout while offline still shows the network
        // message.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            res = R.string.error_net;
        } else if (e instanceof SocketTimeoutException) {
            res = R.string.error_timeout;
        } else if (e instanceof JsonSyntaxException) {
            res = R.string.error_syntax;
        } else if (e instanceof HttpException) {
            res = R.string.error_http;
        } else {
            // Any other throwable shows its own getMessage text instead of a resource string.
            ToastCommom.createToastConfig().ToastShow(mContext, e.getMessage());
            return;
        }
        ToastCommom.createToastConfig().ToastShow(mContext, mContext.getString(res));
    }

    @Override
    public void onCompleted() {
    }
}
