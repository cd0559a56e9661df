/*
 * Pairs the goods under review with the review being written; score is 0 and the other review
 * fields are null until they are filled.
 */
package com.cyrirex.hkfight.bean;

import java.util.List;

/**
 * 待评价商品；score、content、imageList由评价页填写
 */
public class OrderCommentItemBean {
    public int product_id;
    public int choose_product_id;
    public String name;
    public String logo;
    public String norm;
    public int score;
    public String content;
    public List<OrderCommentImageItemBean> imageList;
}
