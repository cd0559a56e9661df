/*
 * Prices are stored as doubles and exposed as strings through ArithmeticUtil.convert, and itemType
 * picks the row layout through MultiItemEntity.
 */
package com.cyrirex.hkfight.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * 商品列表项（首页、分类、收藏、推荐）
 */
public class HomeGoods implements MultiItemEntity {
    public int choose_product_id;//规格商品ID
    public String product_name;//商品名称
    public String logo;//商品图片
    public String nature_one;//规格属性1
    public String nature_two;//规格属性2
    public String nature_three;//规格属性3
    public double vip_price;//会员价
    public double no_vip_price;//非会员价
    public int can_post;//1包邮
    public boolean collection;//是否收藏
    public int itemType;//0列表，1网格

    public String getVip_price() {
        return ArithmeticUtil.convert(vip_price);
    }

    public String getNo_vip_price() {
        return ArithmeticUtil.convert(no_vip_price);
    }

    public boolean isPost() {
        // Only exactly 1 counts as free shipping.
        return can_post == 1;
    }

    /**
     * Multi-type BaseQuickAdapter adapters read this value to choose the row layout, so itemType
     * must match a registered type: 0 or 1.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
