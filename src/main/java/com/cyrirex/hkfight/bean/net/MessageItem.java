/*
 * One message entry carrying an order_id alongside its text; every getter returns its field
 * unchanged.
 */
package com.cyrirex.hkfight.bean.net;

/**
 * 消息
 */
public class MessageItem {
    public String title;
    public String content;
    public String createtime;
    public int order_id;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getOrder_id() {
        return order_id;
    }
}
