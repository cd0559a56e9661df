/*
 * A letter heading paired with the brands listed under it.
 */
package com.cyrirex.hkfight.bean;

import java.util.List;

/**
 * 品牌列表中一个首字母分组
 */
public class Brand {
    public String letter;//首字母
    public List<BrandEntity> brandList;
}
