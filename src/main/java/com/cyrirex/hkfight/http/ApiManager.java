/*
 * Lazily builds a single Retrofit ApiService, with Gson for bodies and an RxJava adapter for
 * Observable returns, and getService hands that same instance to every later caller.
 */
package com.cyrirex.hkfight.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    private static ApiManager mInstance;
    private ApiService mApiService;

    public ApiManager() {
        // The hkfight.api system property overrides the base URL, and Retrofit rejects a base URL
        // that does not end in a slash.
        mApiService = new Retrofit.Builder()
                .baseUrl(System.getProperty("hkfight.api", "https://mall.example/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtils.getInstance())
                .build()
                .create(ApiService.class);
    }

    public static ApiService getService() {
        if (mInstance == null) {
            mInstance = new ApiManager();
        }
        return mInstance.mApiService;
    }
}
