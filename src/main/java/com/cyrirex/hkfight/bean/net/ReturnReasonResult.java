/*
 * Wraps the server's list of refund reasons under refundTypeList.
 */
package com.cyrirex.hkfight.bean.net;

import java.util.List;

/**
 * 退款原因列表
 */
public class ReturnReasonResult {
    public List<ReturnReasonItem> refundTypeList;
}
