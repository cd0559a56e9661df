/*
 * Groups a merchant's cart lines; isCheck marks the whole group.
 */
package com.cyrirex.hkfight.bean;

import java.util.List;

/**
 * 购物车中一个商家及其商品
 */
public class CartItem {
    public String merchant_name;
    public List<CartGoodsItem> cartList;
    public boolean isCheck;

    /**
     * 是否有不支持自提的商品
     */
    public boolean isHavaNoSinceGoods() {
        // Returns true at the first goods whose is_since is not 0; an empty list gives false.
        for (CartGoodsItem goods : cartList) {
            if (!goods.isSince()) return true;
        }
        return false;
    }
}
