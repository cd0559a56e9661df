/*
 * Recursive: each item's typeList holds child FilterItems, and each child has its own isCheck.
 */
package com.cyrirex.hkfight.bean;

import java.util.List;

/**
 * 筛选分类，typeList为其下级
 */
public class FilterItem {
    public int type_id;
    public String type_name;
    public List<FilterItem> typeList;
    public boolean isCheck;
}
