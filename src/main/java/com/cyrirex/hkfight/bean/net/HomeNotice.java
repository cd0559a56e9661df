/*
 * A home-page notice holding the title and body text as sent.
 */
package com.cyrirex.hkfight.bean.net;

/**
 * 首页通告
 */
public class HomeNotice {
    public String title;
    public String content;
}
