/*
 * A category together with the HomeGoods rows shown under it, plus its small logo.
 */
package com.cyrirex.hkfight.bean;

import java.util.List;

/**
 * 分类及其商品
 */
public class HomeGoodsCategory {
    public int type_id;
    public int parent_id;
    public String type_name;
    public String small_logo;
    public List<HomeGoods> chooseProductViewList;
}
