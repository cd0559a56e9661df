/*
 * Membership plan with its price and the amount it saves; the id and category getters return the
 * raw ints, while both money getters return ArithmeticUtil.convert strings.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * 会员套餐：category 1月 2季 3年
 */
public class MemberSpecialMemberItem {
    public int member_id;
    public int category;
    public double money;
    public double spare;//立省金额

    public int getMember_id() {
        return member_id;
    }

    public int getCategory() {
        return category;
    }

    public String getMoney() {
        return ArithmeticUtil.convert(money);
    }

    public String getSpare() {
        return ArithmeticUtil.convert(spare);
    }
}
