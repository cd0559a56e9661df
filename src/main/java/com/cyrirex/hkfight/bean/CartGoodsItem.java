/*
 * One cart line; isCheck is local selection state.
 */
package com.cyrirex.hkfight.bean;

/**
 * 购物车商品
 */
public class CartGoodsItem {
    public int cart_id;//购物车ID
    public int choose_product_id;
    public String logo;
    public String product_name;
    public String norm;//规格
    public int num;//数量
    public double price;//单价
    public int is_since;//0表示可自提
    public boolean isCheck;

    public boolean isSince() {
        // Inverted flag: only 0 allows self-pickup, and any other value does not.
        return is_since == 0;
    }
}
