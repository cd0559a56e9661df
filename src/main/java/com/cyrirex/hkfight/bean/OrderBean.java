/*
 * Public fields for one child order shown in a list, with getters that turn delivery_type into a
 * label and pay_fee into a display string through ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.util.ArithmeticUtil;

import java.util.List;

public class OrderBean {

    public int child_order_id;
    public String child_order_no;
    public List<OrderGoodsBean> orderDetailList;
    public int refund_id;
    public int status;
    public double pay_fee;
    public String logistics_no;
    public int order_id;
    public int spell_num;
    public int product_num;
    public int bulk_id;
    public int bulk_num;
    public int delivery_type;
    public String paytime;
    public String createtime;

    /**
     * Returns 自提 (self pickup) for 0 and 直邮 (direct mail) for 1; any other value leaves the empty
     * string.
     */
    public String getSendWay(){
        String type = "";
        if(delivery_type == 0) type = "自提";
        if(delivery_type == 1) type = "直邮";
        return type;
    }

    /**
     * True only when delivery_type is 0, the same case getSendWay labels as self pickup.
     */
    public boolean isMention(){
        return delivery_type == 0;
    }

    public String getPayFee(){
        return ArithmeticUtil.convert(pay_fee);
    }

}
