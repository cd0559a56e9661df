/*
 * Reads and writes string and boolean values in one private preferences file. Each call fetches
 * that file by name, so all callers share the same store.
 */
package com.cyrirex.hkfight.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置（用户信息、登录状态、搜索历史等）
 */
public class SharedPreferencesUtil {
    private static final String NAME = "hkfight_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringData(Context context, String key, String value) {
        // apply makes the value visible to later reads at once and writes it to disk in the
        // background.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getStringData(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveBooleanData(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanData(Context context, String key, boolean defValue) {
        // A key stored as one type and read as the other throws ClassCastException, so each key
        // must keep a single type.
        return sp(context).getBoolean(key, defValue);
    }
}
