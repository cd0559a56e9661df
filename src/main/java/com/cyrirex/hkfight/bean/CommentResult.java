package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.base.BaseListResult;

/**
 * 商品评价列表（整个响应）：total为评价总数
 */
public class CommentResult extends BaseListResult<CommentItem> {
}
