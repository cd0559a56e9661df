package com.cyrirex.hkfight.bean.net;

/**
 * 未读消息数（整个响应）
 */
public class MessageNumber {
    public int code;
    public String msg;
    public int data;//未读数量
}
