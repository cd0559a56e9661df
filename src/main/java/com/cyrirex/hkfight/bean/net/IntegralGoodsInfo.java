/*
 * Detail of one points product; integral and price stay doubles, and their getters return
 * ArithmeticUtil.convert strings.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * 积分商品详情
 */
public class IntegralGoodsInfo {
    public String product_name;
    public String pics;//图片，以;分隔
    public String content;//详情html
    public int sales;//已兑数量
    public double integral;
    public double price;

    public String getIntegral() {
        return ArithmeticUtil.convert(integral);
    }

    public String getPrice() {
        return ArithmeticUtil.convert(price);
    }
}
