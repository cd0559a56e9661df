/*
 * Merchant summary row; isSelfOperated turns the numeric self_support flag into a boolean that is
 * true only for 1.
 */
package com.cyrirex.hkfight.bean;

/**
 * 商家列表项
 */
public class MerchanBean {
    public int merchant_id;
    public String merchant_name;
    public String pic;//商家图片
    public String tag_pic;//推荐图片
    public String business_hours;//营业时间
    public String address;
    public boolean coupons;//是否有优惠券
    public int self_support;//1自营

    public boolean isSelfOperated() {
        return self_support == 1;
    }
}
