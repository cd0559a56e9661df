/*
 * Cart callbacks for the all-selected state and for whether any items remain.
 */
package com.cyrirex.hkfight.listener;

/**
 * 购物车选择回调
 */
public interface CartClickListener {
    void onChildSelete(boolean isAllSelete);

    void onHavaData(boolean isHave);
}
