/*
 * Balance-detail response: the inherited data holds the entries, and data2 is a raw double
 * formatted by ArithmeticUtil.convert on read.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.util.ArithmeticUtil;

import java.util.List;

/**
 * 余额明细（整个响应）：data为明细，data2为当前余额
 */
public class BalanceList extends BaseResult<List<BalanceItem>> {
    public double data2;//余额

    public String getData2() {
        return ArithmeticUtil.convert(data2);
    }
}
