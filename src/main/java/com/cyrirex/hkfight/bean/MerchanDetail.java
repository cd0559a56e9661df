/*
 * Merchant page data, with coupon and goods lists beside the plain fields.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.bean.net.CouponsBean;

import java.util.List;

/**
 * 商家详情
 */
public class MerchanDetail {
    public int merchant_id;
    public String merchant_name;
    public String pic;//封面
    public String logo;
    public String desc;//商家介绍
    public String business_hours;
    public String address;
    public boolean coupons;//是否有优惠券
    public boolean collections;//是否已收藏
    public int self_support;//1自营
    public List<CouponsBean> couponsList;
    public List<HomeGoods> chooseProductViewList;

    /**
     * Returns "自营" when self_support is 1 and an empty string for any other value.
     */
    public String getTagName() {
        return self_support == 1 ? "自营" : "";
    }
}
