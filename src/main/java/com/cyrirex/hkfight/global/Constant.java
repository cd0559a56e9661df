/*
 * Central keys for locally stored user and app state, plus fixed values for mini-program sharing,
 * the quota page and the media folder.
 */
package com.cyrirex.hkfight.global;

import android.os.Environment;

/**
 * 本地存储的键和全局常量
 */
public class Constant {
    public static final String user_id = "user_id";
    public static final String user_nickname = "user_nickname";
    public static final String user_token = "user_token";
    public static final String user_login = "user_login";
    public static final String user_bean_string = "user_bean_string";
    public static final String user_first_use = "user_first_use";
    public static final String user_login_finish = "user_login_finish";
    public static final String user_agree_privacy = "user_agree_privacy";
    public static final String search_history = "search_history";

    //微信小程序原始 ID（分享小程序卡片用）
    public static final String SMALL_APPLICATION_ID = "gh_000000000000";
    //年度额度查询页
    public static final String H5_QUOTA = "https://h5.example/quota";
    //拍照、录像文件目录
    public static final String PATH = Environment.getExternalStorageDirectory().getPath() + "/hkfight/";
}
