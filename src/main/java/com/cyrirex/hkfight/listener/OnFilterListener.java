/*
 * Filter bar callbacks; the up flags give the sort direction and ids gives the categories.
 */
package com.cyrirex.hkfight.listener;

/**
 * 筛选栏回调：综合、销量、价格、分类
 */
public interface OnFilterListener {
    void onComplex();

    void onSaleVolume(boolean up);

    void onPrice(boolean up);

    void onCategray(String ids);
}
