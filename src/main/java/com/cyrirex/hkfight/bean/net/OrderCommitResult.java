/*
 * Adds the amount due to the submit response; getPayMoney returns it through
 * ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * 提交订单结果（整个响应）：data为订单ID
 */
public class OrderCommitResult extends BaseResult<Integer> {
    public double pay_money;//应付金额

    public String getPayMoney() {
        return ArithmeticUtil.convert(pay_money);
    }
}
