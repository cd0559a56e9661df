package com.cyrirex.hkfight.bean;

/**
 * 退款详情
 */
public class RefundInfo {
    public int status;//1审核中 2审核通过 3已退款 4审核失败
    public String reason;//退款原因
    public String content;//问题描述
    public String createtime;//提交时间
    public String check_info;//审核说明
    public String audit_time;//审核时间
    /**
     * The child order this refund belongs to.
     */
    public RefundOrderInfo childOrder;
}
