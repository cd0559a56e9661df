/*
 * List entry for a points product, keyed by integral_product_id; the getters format both the
 * points cost and the original price for display.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * 积分商品
 */
public class IntegralGoodsItem {
    public int integral_product_id;
    public String logo;
    public String product_name;
    public double integral;//所需积分
    public double price;//原价

    public String getIntegral() {
        return ArithmeticUtil.convert(integral);
    }

    public String getPrice() {
        return ArithmeticUtil.convert(price);
    }
}
