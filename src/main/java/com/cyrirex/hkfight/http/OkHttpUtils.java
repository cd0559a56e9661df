/*
 * Lazily creates one OkHttpClient with a 15-second connect timeout and 30-second read and write
 * timeouts; the synchronized getter stops concurrent first calls from building two clients.
 */
package com.cyrirex.hkfight.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 全局共用一个 OkHttpClient
 */
public class OkHttpUtils {
    private static OkHttpClient mClient;

    public static synchronized OkHttpClient getInstance() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return mClient;
    }
}
