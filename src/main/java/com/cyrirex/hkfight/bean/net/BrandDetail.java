/*
 * Brand header fields plus the products listed under that brand, taken as-is from the response.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.bean.HomeGoods;

import java.util.List;

/**
 * 品牌详情及商品
 */
public class BrandDetail {
    public String brand_name;
    public String logo;
    public String desc;
    public List<HomeGoods> chooseProductViewList;
}
