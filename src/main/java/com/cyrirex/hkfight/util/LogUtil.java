/*
 * Logs at error level under one fixed tag. String.valueOf turns a null message into the text null.
 */
package com.cyrirex.hkfight.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "hkfight";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
