/*
 * Bundles the page's lists, reusing BrandEntity, MerchanBean and HomeGoods for their rows, plus a
 * single HomeAdvert.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.bean.net.HomeAdvert;

import java.util.List;

/**
 * 二级分类页：推荐品牌、分类、商家、商品和广告
 */
public class CategorySecondResult {
    public String type_pic;//分类图片
    public List<BrandEntity> brandList;
    public List<CategoryGoodsItem> typeList;
    public List<MerchanBean> merchantList;
    public List<HomeGoods> chooseProductViewList;
    public HomeAdvert advert;
}
