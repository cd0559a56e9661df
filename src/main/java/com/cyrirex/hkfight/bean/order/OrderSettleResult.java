/*
 * Checkout summary from the server: address, products grouped by merchant, membership state, fee
 * breakdown, points deduction and the applied coupon. Every money field is a double whose getter
 * returns an ArithmeticUtil.convert string. getLevel puts "v" before the level, and isMember is
 * true only when member is 1, so the non-member value 2 and any other value read as false.
 */
package com.cyrirex.hkfight.bean.order;

import com.cyrirex.hkfight.bean.NetCityBean;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.util.ArithmeticUtil;

import java.util.List;

/**
 * 订单结算信息
 */
public class OrderSettleResult {
    public NetCityBean address;//收货地址
    public List<OrderSettleMerchant> cartViewList;
    public int level;//会员等级
    public int member;//1会员 2非会员
    public int member_num;//剩余会员购买次数
    public double spare;//会员节省金额
    public double freight_money;//运费
    public double tax_money;//税费
    public double product_money;//商品金额
    public double pay_money;//应付金额
    /**
     * The available points are an int here, unlike the double points amounts in the other models.
     */
    public int integral;//可用积分
    public double integral_money;//积分可抵扣金额
    public int deduction;//1使用积分抵扣
    public CouponsBean myCoupons;//使用的优惠券

    public String getLevel() {
        return "v" + level;
    }

    public boolean isMember() {
        return member == 1;
    }

    public String getSpare() {
        return ArithmeticUtil.convert(spare);
    }

    public String getFreight_money() {
        return ArithmeticUtil.convert(freight_money);
    }

    public String getTax_money() {
        return ArithmeticUtil.convert(tax_money);
    }

    public String getProduct_money() {
        return ArithmeticUtil.convert(product_money);
    }

    public String getPayMoney() {
        return ArithmeticUtil.convert(pay_money);
    }

    public String getIntegral_money() {
        return ArithmeticUtil.convert(integral_money);
    }
}
