/*
 * Groups checkout products under the merchant that sells them.
 */
package com.cyrirex.hkfight.bean.order;

import java.util.List;

/**
 * 结算页中一个商家及其商品
 */
public class OrderSettleMerchant {
    public String merchant_name;
    public List<OrderSettleGoods> totalList;
}
