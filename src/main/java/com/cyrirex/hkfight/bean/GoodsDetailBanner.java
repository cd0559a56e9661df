/*
 * Wraps one image address; getXBannerUrl returns it for the banner view.
 */
package com.cyrirex.hkfight.bean;

/**
 * 商品图片轮播项
 */
public class GoodsDetailBanner {
    public String logo;//图片地址

    public GoodsDetailBanner(String logo) {
        this.logo = logo;
    }

    public String getXBannerUrl() {
        return logo;
    }
}
