/*
 * Stored-value card shown in a banner: getPrice returns the raw price double as an
 * ArithmeticUtil.convert string, and getXBannerUrl returns pic as the banner image.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * 寄存卡（充值卡）：category 2送会员天数及两地车次数，3送积分
 */
public class StorageBannerBanner {
    public int pet_card_id;
    public String pic;
    public double price;
    public int category;
    public int member_days;
    public int pick_num;
    public int integral;
    public boolean isCheck;

    public String getPrice() {
        return ArithmeticUtil.convert(price);
    }

    public String getXBannerUrl() {
        return pic;
    }
}
