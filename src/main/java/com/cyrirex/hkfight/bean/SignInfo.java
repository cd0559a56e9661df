/*
 * The boolean getters turn server integers into booleans, and only 1 counts as true, so an is_sign
 * of 2 or 0 both mean not signed today; getIntegral formats the points.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.util.ArithmeticUtil;

import java.util.List;

/**
 * 签到页信息
 */
public class SignInfo {
    public String logo;//头像
    public double integral;//可用积分
    public int wait_sign;//连续签到天数
    public int sign_remind;//1提醒 2不提醒
    public int is_sign;//今日是否已签到，1是 2否
    public List<SignTimeItem> signRewardList;

    public String getIntegral() {
        return ArithmeticUtil.convert(integral);
    }

    public boolean getSign_remind() {
        return sign_remind == 1;
    }

    public boolean getIs_sign() {
        return is_sign == 1;
    }
}
