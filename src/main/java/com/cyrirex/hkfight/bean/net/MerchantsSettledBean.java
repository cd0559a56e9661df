/*
 * A single image address shown on the merchant onboarding page.
 */
package com.cyrirex.hkfight.bean.net;

/**
 * 商家入驻页图片
 */
public class MerchantsSettledBean {
    public String pic;
}
