/*
 * Plain event object carrying one payment status code, fixed at construction.
 */
package com.cyrirex.hkfight.util.pay;

/**
 * 支付结果事件：status 0成功，1失败，2取消
 */
public class PayResultEvent {
    public int status;

    public PayResultEvent(int status) {
        this.status = status;
    }
}
