/*
 * Zone detail page data: header image and text, banners, a product list and a product-category
 * list, all taken directly from the response.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.bean.HomeBanner;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.HomeGoodsCategory;

import java.util.List;

/**
 * 专区详情
 */
public class ZooeInfo {
    public String zone_pic;
    public String zone_desc;
    public List<HomeBanner> bannerList;
    public List<HomeGoods> chooseProductViewList;
    public List<HomeGoodsCategory> typeList;
}
