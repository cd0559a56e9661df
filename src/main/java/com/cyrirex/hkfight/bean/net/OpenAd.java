package com.cyrirex.hkfight.bean.net;

/**
 * 开屏广告
 */
public class OpenAd {
    /**
     * Absent keys leave these at 0, which matches neither listed value.
     */
    public int status;//1有效
    public int category;//1展示图片
    public int seconds;//倒计时秒数
    public String pic;
}
