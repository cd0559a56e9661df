/*
 * One refund reason, carried as a single name string.
 */
package com.cyrirex.hkfight.bean.net;

/**
 * 退款原因
 */
public class ReturnReasonItem {
    public String name;
}
