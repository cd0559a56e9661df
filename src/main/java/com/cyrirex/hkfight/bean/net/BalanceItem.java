/*
 * Holds one balance record and turns its numeric fields into display text: a type code becomes a
 * label and the amount becomes a string formatted through ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * 余额明细、详情
 */
public class BalanceItem {
    public int balance_id;//余额ID
    public int balance_type;//余额类型， 1商品购买，2充值，3订单退款，4会员购买，5取标题
    public double balance_money;//余额(单位:元)
    public int category;//余额收支类型，1收入，2支出
    public String createtime;//余额记录时间
    public String desc;
    public String title;//标题


    /**
     * Types 1 to 4 map to fixed labels, type 5 shows the record's own title, and any other code
     * yields an empty string.
     */
    public String getName() {
        switch (balance_type) {
            case 1:
                return "\u5546\u54c1\u8d2d\u4e70";
            case 2:
                return "\u5145\u503c";
            case 3:
                return "\u8ba2\u5355\u9000\u6b3e";
            case 4:
                return "\u4f1a\u5458\u8d2d\u4e70";
            case 5:
                return title;
            default:
                return "";
        }
    }

    public String getBalance_money() {
        return ArithmeticUtil.convert(balance_money);
    }
}
