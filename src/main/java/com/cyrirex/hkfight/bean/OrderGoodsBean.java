/*
 * Order line with a quantity, a price formatted by ArithmeticUtil.convert, and the nested child
 * merchant with its contact details.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * 订单中的商品
 */
public class OrderGoodsBean {
    public int product_id;
    public String name;//商品名称
    public String logo;
    public String norm;//规格
    public double price;
    public int num;
    public OrderMerchantBean childMerchant;//自提点（子商家）

    public String getPrice() {
        return ArithmeticUtil.convert(price);
    }
}
