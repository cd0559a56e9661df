/*
 * Static gateway to per-user settings kept in SharedPreferences through SharedPreferencesUtil,
 * each under its own Constant key and using the context from HKApplication. Simple values are
 * stored directly, while the user object and the search history are stored as Gson JSON and parsed
 * back on read. Setting the user id also registers a JPush alias derived from it. Getters fall
 * back to defaults when nothing is stored: "0" for the id, empty text for other strings and false
 * for flags.
 */
package com.cyrirex.hkfight.global;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrirex.hkfight.HKApplication;
import com.cyrirex.hkfight.bean.net.UserInfo;
import com.cyrirex.hkfight.util.LogUtil;
import com.cyrirex.hkfight.util.SharedPreferencesUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GlobalParam {

    /**
     * 设置用户ID，并且设置用户极光推送 alias
     */
    public static void setUserId(String userId) {
        // The alias is the id with a gp_ prefix, so id 42 becomes gp_42. It is sent twice, once
        // through the callback-based call below and once through setAlias with sequence number 1,
        // before the id itself is saved.
        setAlias("gp_" + userId);
        JPushInterface.setAlias(HKApplication.mContext, 1, "gp_" + userId);
        SharedPreferencesUtil.saveStringData(HKApplication.mContext, Constant.user_id, userId);
    }

    /**
     * 极光推送设置别名
     */
    private static void setAlias(String alias) {

        // Tags are passed as null. The callback only logs, on code 0 or on 6002, so any other
        // result code passes silently.
        JPushInterface.setAliasAndTags(HKApplication.mContext, alias, null, (code, message, tags) -> {
            if (code == 0) {
                LogUtil.e("\u8bbe\u7f6e\u6210\u529f");
            } else if (code == 6002) {
                LogUtil.e("\u8bbe\u7f6e\u5931\u8d25" + code);
            }
        });
    }


    /**
     * 获取用户ID
     */
    public static String getUserId() {
        // Returns "0" when no id is stored, so callers get a value even before any login.
        return SharedPreferencesUtil.getStringData(HKApplication.mContext, Constant.user_id, "0");
    }

    /**
     * 设置用户昵称
     */
    public static void setNickName(String nickName) {
        SharedPreferencesUtil.saveStringData(HKApplication.mContext, Constant.user_nickname, nickName);
    }

    /**
     * 获取用户昵称
     */
    public static String getNickName() {
        return SharedPreferencesUtil.getStringData(HKApplication.mContext, Constant.user_nickname, "");
    }


    /**
     * 设置用户 token
     */
    public static void setUserToken(String token) {
        SharedPreferencesUtil.saveStringData(HKApplication.mContext, Constant.user_token, token);
    }


    /**
     * 获取用户token TOKEN
     */
    public static String getUserToken() {
        return SharedPreferencesUtil.getStringData(HKApplication.mContext, Constant.user_token, "");
    }

    /**
     * 设置用户信息
     */
    public static void setUserBean (UserInfo bean){
        Gson gson = new Gson();
        // The whole object is serialized, so every UserInfo field lands in the stored JSON. Helper
        // getters such as getLevel play no part, because Gson reads fields.
        SharedPreferencesUtil.saveStringData(HKApplication.mContext, Constant.user_bean_string, gson.toJson(bean));
    }

    /**
     * 获取用户信息
     */
    public static UserInfo getUserBean() {
        String beanStr = SharedPreferencesUtil.getStringData(HKApplication.mContext, Constant.user_bean_string, "");
        // When nothing is stored yet this yields null rather than an empty object, so callers must
        // check for null before use.
        if (TextUtils.isEmpty(beanStr)) {
            return null;
        }
        return new Gson().fromJson(beanStr, UserInfo.class);
    }


    /**
     * 设置用户登录
     */
    public static void setUserLogin(boolean isLogin) {
        SharedPreferencesUtil.saveBooleanData(HKApplication.mContext, Constant.user_login, isLogin);
    }


    /**
     * 获取用户登录状态
     */
    public static boolean getUserLogin() {
        return SharedPreferencesUtil.getBooleanData(HKApplication.mContext, Constant.user_login, false);
    }

    /**
     * 设置首次进入APP
     */
    public static void setFirstUse(boolean isFirst) {
        SharedPreferencesUtil.saveBooleanData(HKApplication.mContext, Constant.user_first_use, isFirst);
    }


    /**
     * 获取是否首次进入APP
     */
    public static boolean getFirstUse() {
        return SharedPreferencesUtil.getBooleanData(HKApplication.mContext, Constant.user_first_use, false);
    }

    /**
     * 设置登录完成
     */
    public static void setLoginFinish(boolean loginFinish) {
        SharedPreferencesUtil.saveBooleanData(HKApplication.mContext, Constant.user_login_finish, loginFinish);
    }


    /**
     * 获取是否登录完成
     */
    public static boolean getLoginFinish() {
        return SharedPreferencesUtil.getBooleanData(HKApplication.mContext, Constant.user_login_finish, false);
    }

    /**
     * 设置是否同意隐私
     */
    public static void setAgreePrivacy(boolean agreePrivacy) {
        SharedPreferencesUtil.saveBooleanData(HKApplication.mContext, Constant.user_agree_privacy, agreePrivacy);
    }

    /**
     * 获取是否同意隐私
     */
    public static boolean getAgreePrivacy() {
        return SharedPreferencesUtil.getBooleanData(HKApplication.mContext, Constant.user_agree_privacy, false);
    }

    /**
     * 保存搜索历史
     */
    public static void setSearchHistory(ArrayList<String> list) {
        Gson gson = new Gson();
        SharedPreferencesUtil.saveStringData(HKApplication.mContext, Constant.search_history, gson.toJson(list));
    }

    /**
     * 获取搜索历史
     */
    public static ArrayList<String> getSearchHistory() {
        String thisData = SharedPreferencesUtil.getStringData(HKApplication.mContext, Constant.search_history, "");
        // The anonymous TypeToken subclass keeps the generic ArrayList<String> type, which a plain
        // class literal would lose.
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        ArrayList<String> list = new Gson().fromJson(thisData, listType);
        // With no saved history the default is an empty string, which Gson parses to null.
        // Returning a fresh list instead lets callers add to it directly.
        return list == null ? new ArrayList<>() : list;
    }
}
