/*
 * Points-detail response whose generic type is itself, so the inherited data field holds another
 * IntegralDetail with the totals and the entry list. Each total is a raw double, and its getter
 * returns the string produced by ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.util.ArithmeticUtil;

import java.util.List;

/**
 * 积分明细（整个响应）；data为同形的积分汇总及明细列表
 */
public class IntegralDetail extends BaseResult<IntegralDetail> {
    public double canUse;//可用积分
    public double shopping;//购物
    public double sign;//签到
    public double noCanUse;//待存入
    public double share;//分享
    public double evaluation;//评价
    public List<IntegralDetailItem> integralList;

    public String getCanUse() {
        return ArithmeticUtil.convert(canUse);
    }

    public String getShopping() {
        return ArithmeticUtil.convert(shopping);
    }

    public String getSign() {
        return ArithmeticUtil.convert(sign);
    }

    public String getNoCanUse() {
        return ArithmeticUtil.convert(noCanUse);
    }

    public String getShare() {
        return ArithmeticUtil.convert(share);
    }

    public String getEvaluation() {
        return ArithmeticUtil.convert(evaluation);
    }
}
