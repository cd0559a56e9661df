package com.cyrirex.hkfight.bean;

import java.util.List;

/**
 * 商品评价列表（整个响应）
 */
public class CommentResult {
    public int code;
    public String msg;
    public int total;//评价总数
    public List<CommentItem> data;
}
