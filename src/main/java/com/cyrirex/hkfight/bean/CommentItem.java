/*
 * Plain review record; score is kept as a string, not a number.
 */
package com.cyrirex.hkfight.bean;

/**
 * 商品评价
 */
public class CommentItem {
    public int evaluation_id;
    public String logo;//头像
    public String nickname;
    public String content;
    public String score;//星级
    public String pics;//图片，以;分隔
    public String createtime;
}
