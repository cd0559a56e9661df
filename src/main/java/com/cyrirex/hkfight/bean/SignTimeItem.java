/*
 * One sign-in calendar day; both getters turn the 1/0 flags into booleans, and any value other
 * than 1 reads as false.
 */
package com.cyrirex.hkfight.bean;

/**
 * 签到日历中的一天
 */
public class SignTimeItem {
    public String datetime;//日期
    public int reward_type;//0普通，其他为奖励日
    public int is_sign;//1已签到
    public int is_today;//1今天

    public boolean getIs_sign() {
        return is_sign == 1;
    }

    public boolean getIs_today() {
        return is_today == 1;
    }
}
