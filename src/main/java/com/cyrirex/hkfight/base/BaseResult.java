package com.cyrirex.hkfight.base;

/**
 * 接口返回：code 1 成功、0 失败，msg 提示，data 数据
 */
public class BaseResult<T> {
    public int code;
    public String msg;
    /**
     * May be null, so callers check it before use.
     */
    public T data;
}
