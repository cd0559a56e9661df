/*
 * Extends BaseResult directly because the response carries extra top-level lists beside data.
 */
package com.cyrirex.hkfight.bean;

import com.cyrirex.hkfight.base.BaseResult;

import java.util.List;

/**
 * 搜索页（整个响应）：data最近搜索，data1热门搜索，data2常用分类
 */
public class SearchList extends BaseResult<List<SearchHotItem>> {
    public List<SearchHotItem> data1;
    public List<HomeGoodsCategory> data2;
}
