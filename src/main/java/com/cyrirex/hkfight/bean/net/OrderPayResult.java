/*
 * Payment response that extends the raw BaseResult with the paid amount and a QR code image;
 * getPayMoney formats the amount.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * 支付成功结果（整个响应）
 */
public class OrderPayResult extends BaseResult {
    public double pay_money;//实付金额
    public String qrcode;//二维码图片

    public String getPayMoney() {
        return ArithmeticUtil.convert(pay_money);
    }
}
