/*
 * Public fields for one listed product, with three getters that pass price, seckill_price and
 * has_been through ArithmeticUtil.convert for display.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.util.ArithmeticUtil;

public class HomeSpikeItem {

    public String product_name;
    public String logo;
    public int cases_num;
    public int total;
    public int choose_product_id;
    public int seckill_id;
    public String stoptime;
    public String createtime;
    public double price;
    public double seckill_price;
    public int status;
    public int finish;
    public double has_been;
    public double no_vip_rebate;

    public String getBuyPrice(){
        return ArithmeticUtil.convert(price);
    }

    /**
     * Formats seckill_price, the counterpart of getBuyPrice's price.
     */
    public String getSpikePrice(){
        return ArithmeticUtil.convert(seckill_price);
    }

    /**
     * Appends a percent sign to the converted has_been, so has_been must already hold a
     * percentage; nothing here multiplies it by 100.
     */
    public String getRate(){
        return ArithmeticUtil.convert(has_been) + "%";
    }

}
