/*
 * Subscribes a Response to an observable so that the work runs on the io scheduler and the
 * callbacks run on the main thread.
 */
package com.cyrirex.hkfight.http;

import com.cyrirex.hkfight.util.LoadingUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发请求：在 io 线程请求，主线程回调；结束时关掉 Response 打开的加载框
 */
public class RxHttp<T> {

    public <R extends T> void send(Observable<R> observable, Response<R> response) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    if (response.showLoading) {
                        LoadingUtils.dismiss();
                    }
                })
                .subscribe(response);
    }
}
