/*
 * Holds the summary for the user's own page: profile, balance, points, coupon and favourite
 * counts, and order counts per status. Balance and points are kept as doubles and exposed as text
 * through ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * 我的信息
 */
public class MyInfo {
    public String str;
    public String gift_icon;//新人礼
    public int new_user;//是否为新人，1是，2否
    public String gpMemberPic;
    public double integral;//积分
    public double balance;//余额
    public int myCouponsNum;//优惠券数量
    public int collectionsNum;//收藏数量
    public UserInfo apiUser;//用户信息

    public int noPayNum;//待支付
    public int noDeliveryNum;//待发货
    public int noTakeNum;//待收货、自提
    public int completeNum;//已完成
    public int refundNum;//退款

    public String getBalance (){
        return ArithmeticUtil.convert(balance);
    }
    public String getIntegral (){
        return ArithmeticUtil.convert(integral);
    }
    public boolean isNewUser() {
        return true;
    }
}
