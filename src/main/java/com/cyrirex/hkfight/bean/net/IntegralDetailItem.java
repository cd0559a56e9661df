package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * 积分明细项
 */
public class IntegralDetailItem {
    /**
     * Keep the name categoty as it is; it must match the response key.
     */
    public int categoty;//1收入 2支出
    public int integral_type;//1购物 2签到 3分享 4评价 5兑换
    public double integral;
    public int status;//0待存入
    public String desc;
    public String createtime;

    /**
     * Formats the amount only; income or expense comes from categoty.
     */
    public String getIntegral() {
        return ArithmeticUtil.convert(integral);
    }

    /**
     * Unknown integral_type values give an empty label.
     */
    public String getIntegral_type() {
        switch (integral_type) {
            case 1:
                return "购物";
            case 2:
                return "签到";
            case 3:
                return "分享";
            case 4:
                return "评价";
            case 5:
                return "积分兑换";
            default:
                return "";
        }
    }
}
