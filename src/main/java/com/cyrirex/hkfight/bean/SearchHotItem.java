/*
 * One search term; SearchList uses the same type for both its recent and its hot lists.
 */
package com.cyrirex.hkfight.bean;

/**
 * 搜索词
 */
public class SearchHotItem {
    public String name;
}
