/*
 * Public fields for the full detail of one child order, with amounts kept as doubles and times as
 * strings. Getters turn the delivery_type and payway codes into Chinese labels and pass each money
 * field through ArithmeticUtil.convert. The money getters keep the field names, such as
 * getPay_fee, but return String, so code that reads a public field directly still gets the raw
 * double.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.util.ArithmeticUtil;

import java.util.List;

public class OrderInfo {

    public int child_order_type;
    public int order_id; // 订单id
    public double pay_fee; // 付款金额
    public double integral; // 积分
    public double integral_money; // 积分抵扣
    public int spare;
    public String child_order_no; // 子订单号
    public int delivery_type;
    public int child_order_id;
    public double tax_money; // 物流税
    public String pick_code; //自提码
    public String id_card; // 身份证号
    public String coding;
    public String logistics_no; // 物流单号
    public double sale_money; // 减免金额
    public int merchant_id;
    public int user_id;
    public double freight_money; // 运费
    public double no_vip_money;
    public double total_fee;  // 总付款金额
    public double product_money;  // 商品总金额
    public String canceltime;
    public String deliverytime;  // 发货时间
    public String confirmtime; // 确认收货时间
    public String prov;
    public double vip_money; // vip抵扣金额
    public String recipient;
    public int payway; // 支付方式
    public String dist;
    public String tel;
    public String endtime;
    public int status;
    public String address;
    public String city;
    public String merchant_name;
    public double merchant_settle_money;
    public String paytime;
    public String createtime;
    public String logistics;
    public String nowtime;
    public String bz;
    /**
     * Line items of this child order, typed as OrderGoodsBean.
     */
    public List<OrderGoodsBean> orderDetailList;

    /**
     * Gives 自提 (self pickup) for 0 and 直邮 (direct mail) for 1; any other code yields the empty
     * string.
     */
    public String getSendWay(){
        String type = "";
        if(delivery_type == 0) type = "自提";
        if(delivery_type == 1) type = "直邮";
        return type;
    }

    /**
     * True only for delivery_type 0; a value of 1 or any unknown code gives false.
     */
    public boolean isMention(){
        return delivery_type == 0;
    }

    /**
     * Each if checks payway on its own and at most one can match: 1 and 2 are the mainland and
     * Hong Kong Alipay labels, 3 is WeChat Pay, 4 is WeChat mini program pay and 5 is balance
     * payment. Zero, negatives and values above 5 return the empty string.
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
     * Returns freight_money as a display string; the public field keeps the raw double.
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

    /**
     * Formats integral_money, the amount deducted by points, not the integral count itself.
     */
    public String getIntegral_money(){
        return ArithmeticUtil.convert(integral_money);
    }

}
