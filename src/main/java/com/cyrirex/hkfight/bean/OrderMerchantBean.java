/*
 * Contact name, phone and address of one child merchant.
 */
package com.cyrirex.hkfight.bean;

/**
 * 商品所属子商家（自提点）
 */
public class OrderMerchantBean {
    public String child_merchant_name;
    public String cancat;//联系人
    public String cancat_phone;
    public String detail;//地址
}
