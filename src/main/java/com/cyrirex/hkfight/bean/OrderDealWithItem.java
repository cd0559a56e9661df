/*
 * pay_fee is kept as a double and shown as text through ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * 待处理订单
 */
public class OrderDealWithItem {
    public String child_order_no;
    public int product_num;
    public double pay_fee;

    public String getPay_fee() {
        return ArithmeticUtil.convert(pay_fee);
    }
}
