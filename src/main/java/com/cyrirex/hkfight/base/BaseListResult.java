/*
 * Reuses BaseResult's code and msg and adds the total count next to the page.
 */
package com.cyrirex.hkfight.base;

import java.util.List;

/**
 * 列表接口返回：data 为本页数据，total 为总条数
 */
public class BaseListResult<T> extends BaseResult<List<T>> {
    public int total;
}
