/*
 * One hot search term from the home page, text only.
 */
package com.cyrirex.hkfight.bean.net;

/**
 * 首页热搜词
 */
public class HomeHotSearch {
    public String name;
}
