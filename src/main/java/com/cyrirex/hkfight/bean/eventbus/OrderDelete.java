/*
 * Event whose only payload is the order id given to the constructor.
 */
package com.cyrirex.hkfight.bean.eventbus;

/**
 * 订单已删除事件，id为订单ID
 */
public class OrderDelete {
    public int id;

    public OrderDelete(int id) {
        this.id = id;
    }
}
