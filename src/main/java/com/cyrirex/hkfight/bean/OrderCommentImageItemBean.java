/*
 * Single-field holder for a picture on the device.
 */
package com.cyrirex.hkfight.bean;

/**
 * 评价图片；path为空表示添加按钮
 */
public class OrderCommentImageItemBean {
    public String path;//本地图片路径
}
