/*
 * Extends OrderInfo with group-order data: counts, two int timestamps and a list of user strings.
 */
package com.cyrirex.hkfight.bean;

import java.util.List;

public class OrderInfoForGroup extends OrderInfo {

    public int bulk_status;
    public int beginstamp;
    public int bulk_num;
    public int spell_num;
    public int timestamp;
    public List<String> userList;

}
