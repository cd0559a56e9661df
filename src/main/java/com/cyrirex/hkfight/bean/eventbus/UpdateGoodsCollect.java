/*
 * Empty event type that carries no data; the class alone serves as the message.
 */
package com.cyrirex.hkfight.bean.eventbus;

public class UpdateGoodsCollect {
}
