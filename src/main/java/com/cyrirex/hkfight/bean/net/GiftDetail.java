/*
 * Carries the gift image, the remaining count, the coupon list and the claim state; only haven
 * equal to 2 counts as claimed.
 */
package com.cyrirex.hkfight.bean.net;

import java.util.List;

/**
 * 会员新人礼详情
 */
public class GiftDetail {
    public String pic;
    public int num;//剩余数量
    public int haven;//1未领，2已领

    public List<CouponsBean> couponsList;
    public boolean isReceived(){
        return haven == 2;
    }
}
