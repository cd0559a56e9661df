/*
 * Membership page model that combines the user header, benefit list, membership plans,
 * stored-value cards and points-for-membership offers. getLevel puts "v" before the level (level 3
 * gives "v3"). isVip is true only when member equals 1. getSpare formats the amount saved.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.bean.StorageBannerBanner;
import com.cyrirex.hkfight.util.ArithmeticUtil;

import java.util.List;

/**
 * 会员特权页
 */
public class MemberSpecial {
    public String logo;
    public String nickname;
    public int level;//会员等级
    public int member;//1会员 2非会员
    public String stoptime;//到期时间
    public double spare;//已节省金额
    public List<MemberSpecialPrivilegeItem> equitiesList;
    public List<MemberSpecialMemberItem> memberList;
    public List<StorageBannerBanner> petCardList;
    public List<MemberSpecialIntegralMember> integralMemberList;

    public String getLevel() {
        return "v" + level;
    }

    public boolean isVip() {
        return member == 1;
    }

    public String getSpare() {
        return ArithmeticUtil.convert(spare);
    }
}
