package com.cyrirex.hkfight.bean;

/**
 * 轮播广告
 */
public class HomeBanner {
    public String logo;//图片
    public String title;
    public int banner_type;//0无 1网址 2文章 3商品 4店铺
    /**
     * Only meaningful when banner_type is 3 or 4.
     */
    public int banner_type_id;//商品或店铺ID
    public String url;
    public String content;

    public String getXBannerUrl() {
        return logo;
    }
}
