/*
 * Wish-list entry exactly as returned, with no derived values.
 */
package com.cyrirex.hkfight.bean.net;

/**
 * 心愿单
 */
public class WishBean {
    public int wish_id;
    public String title;
    public String product_no;//商品条形码
    public String pics;//图片，以;分隔
}
