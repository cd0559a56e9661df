/*
 * One points-exchange order with product, points cost, shipping state and recipient; getIntegral
 * formats the points double through ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * 积分兑换订单详情
 */
public class IntegralExchangeInfo {
    public String logo;
    public String integral_product_name;
    public double integral;
    public String createtime;//兑换时间
    public int status;//1待发货 2已发货
    public String post_no;//物流单号
    public String concat;//收件人
    public String concat_phone;
    public String address;

    public String getIntegral() {
        return ArithmeticUtil.convert(integral);
    }
}
