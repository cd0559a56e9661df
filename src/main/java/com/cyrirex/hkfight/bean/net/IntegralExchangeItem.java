/*
 * One row of the points-exchange history; integral_order_id identifies the order, and the points
 * value is formatted on read.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * 积分兑换记录
 */
public class IntegralExchangeItem {
    public int integral_order_id;
    public String logo;
    public String integral_product_name;
    public double integral;
    public String createtime;

    public String getIntegral() {
        return ArithmeticUtil.convert(integral);
    }
}
