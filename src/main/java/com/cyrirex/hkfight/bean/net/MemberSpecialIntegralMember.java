/*
 * Offer of membership days for a points cost; the cost getter formats the raw double.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * 积分兑换会员方案
 */
public class MemberSpecialIntegralMember {
    public int integral_member_id;
    public int days;//会员天数
    public double integral;//所需积分

    public String getIntegral() {
        return ArithmeticUtil.convert(integral);
    }
}
