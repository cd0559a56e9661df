/*
 * Holds id, parent id, name and logo fields, with no methods.
 */
package com.cyrirex.hkfight.bean;

/**
 * 二级分类
 */
public class CategoryGoodsItem {
    public int type_id;
    public int parent_id;
    public String type_name;
    public String type_logo;
}
