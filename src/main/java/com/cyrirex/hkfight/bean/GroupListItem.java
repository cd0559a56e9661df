/*
 * Public fields for one list entry, plus two getters that turn price and bulk_price into display
 * strings through ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.util.ArithmeticUtil;

public class GroupListItem {

    public String product_name;
    public String logo;
    public int cases_num;
    public int in_num;
    public int bulk_id;
    public String stoptime;
    public double price;
    public int bulk_num;
    public double bulk_price;
    public int choose_product_id;

    /**
     * Formats price, the field next to bulk_price in this entry.
     */
    public String getBuyPrice(){
        return ArithmeticUtil.convert(price);
    }

    /**
     * Despite its name, this formats bulk_price, not price; the two getters differ only in which
     * double they pass.
     */
    public String getSpikePrice(){
        return ArithmeticUtil.convert(bulk_price);
    }

}
