/*
 * Groups the home page data into one object: search hints, banners, a notice, an advert, feature
 * icons, partition and zone lists, and product lists grouped by category.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.bean.HomeBanner;
import com.cyrirex.hkfight.bean.HomeGoodsCategory;

import java.util.List;

/**
 * 首页信息
 */
public class HomeInfo {
    public List<HomeHotSearch> searchList;
    public List<HomeBanner> bannerList;//广告
    public HomeNotice notice;//首页通告
    public int new_user;//是否为新人，1是，2否
    public HomeAdvert advert;
    public String gift_icon;//新人礼图标
    public String first_tag_icon;//首次购物图片
    public String sift_zone_icon;//人气专区图标

    public List<HomeCategory> typeList;//分区
    public List<HomeZooe> zoneList;

    public List<HomeGoodsCategory> typeProductList;
    public boolean isShowGift(){
        return true;
    }
}
