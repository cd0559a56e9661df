/*
 * Public fields for one child order's detail, repeating OrderInfo's fields except endtime and
 * nowtime, but declared on its own rather than extending OrderInfo. Because of that, an edit to
 * OrderInfo's getters or labels has to be made here as well for both to match. It has the same
 * getters, which map delivery_type and payway to labels and pass money fields through
 * ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.util.ArithmeticUtil;

import java.util.List;

public class RefundOrderInfo {

    public int child_order_type;
    public int order_id;
    public double pay_fee;
    public double integral;
    public double integral_money;
    public int spare;
    public String child_order_no;
    public int delivery_type;
    public int child_order_id;
    public double tax_money;
    public String pick_code;
    public String id_card;
    public String coding;
    public String logistics_no;
    public double sale_money;
    public int merchant_id;
    public int user_id;
    public double freight_money;
    public double no_vip_money;
    public double total_fee;
    public double product_money;
    public String canceltime;
    public String deliverytime;
    public String confirmtime;
    public String prov;
    public double vip_money;
    public String recipient;
    public int payway;
    public String dist;
    public String tel;
    public int status;
    public String address;
    public String city;
    public String merchant_name;
    public double merchant_settle_money;
    public String paytime;
    public String createtime;
    public String logistics;
    public String bz;
    public List<OrderGoodsBean> orderDetailList;

    /**
     * Maps 0 to 自提 (self pickup) and 1 to 直邮 (direct mail); other codes give the empty string.
     */
    public String getSendWay(){
        String type = "";
        if(delivery_type == 0) type = "自提";
        if(delivery_type == 1) type = "直邮";
        return type;
    }

    /**
     * True only when delivery_type is 0.
     */
    public boolean isMention(){
        return delivery_type == 0;
    }

    /**
     * Codes 1 to 5 map to the same five payment labels as OrderInfo; any other code returns the
     * empty string.
     */
    public String getPayWay(){
        String type = "";
        if(payway == 1) type = "支付宝支付（大陆）";
        if(payway == 2) type = "支付宝支付（港版）";
        if(payway == 3) type = "微信支付";
        if(payway == 4) type = "微信小程序支付";
        if(payway == 5) type = "余额支付";
        return type;
    }

    /**
     * Each money getter here returns a String built from its double field.
     */
    public String getFreight_money(){
        return ArithmeticUtil.convert(freight_money);
    }

    public String getTax_money(){
        return ArithmeticUtil.convert(tax_money);
    }

    public String getSale_money(){
        return ArithmeticUtil.convert(sale_money);
    }

    public String getPay_fee(){
        return ArithmeticUtil.convert(pay_fee);
    }

    public String getProduct_money(){
        return ArithmeticUtil.convert(product_money);
    }

    public String getIntegral_money(){
        return ArithmeticUtil.convert(integral_money);
    }

}
