/*
 * Logistics trace held as a list of time and status string pairs.
 */
package com.cyrirex.hkfight.bean.net;

import java.util.List;

/**
 * 物流详情
 */
public class IntegralExchangeLogistics {
    public List<ListBean> list;

    public static class ListBean {
        public String time;//"日期 时间"
        public String status;//物流状态
    }
}
