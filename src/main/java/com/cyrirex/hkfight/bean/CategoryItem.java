/*
 * isCheck marks the selected category; the getter exposes type_name.
 */
package com.cyrirex.hkfight.bean;

/**
 * 一级分类
 */
public class CategoryItem {
    public int type_id;
    public String type_name;
    public boolean isCheck;

    public String getType_name() {
        return type_name;
    }
}
