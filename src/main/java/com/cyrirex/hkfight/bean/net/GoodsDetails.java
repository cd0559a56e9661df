/*
 * Holds one product's detail data, from prices and specs to reviews, a coupon and a chosen-product
 * list, and exposes display helpers. Price getters return the double fields as text through
 * ArithmeticUtil.convert. The boolean helpers turn integer codes into flags, each with its own
 * rule for which value means yes.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.bean.CommentItem;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.util.ArithmeticUtil;

import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetails {
    public int product_id;//商品ID
    public int merchant_id;//商家ID
    public String product_name;//商品名称
    public String nature_one;//规格属性1名称
    public String nature_two;//规格属性2名称
    public String nature_three;//规格属性3名称
    public int bulk_num;//拼团人数
    public int seckill_total;//秒杀活动总数量
    public int sales;//销量
    public String norm;//商品规格
    public double no_vip_price; //非会员价
    public double bulk_price; //拼团价
    public double no_vip_rebate;//非会员返利（单位：%)
    public double vip_price;//会员价
    public String pics;
    public String logo;//商品主图片地址
    public String content;//商品详情
    public int evaluation_num;//评价数量
    public List<CommentItem> evaluationList;//评价数据
    public String merchant_logo;
    public int is_since;//自提，0表示可自提
    public int can_tax;
    public int can_post;
    public int genre;//商品类型，1：普通商品，2：秒杀商品，3：组合商品，4：拼团商品
    public int type_child_id;//子分类ID
    public String merchant_name;
    public long beginstamp;
    public long timestamp;
    public double seckill_price;
    public int in_num;
    public int cases_num;
    public boolean collections;//是否收藏，true=商品已收藏，false=商品未收藏
    public CouponsBean coupons;//优惠券信息
    public double expect_freight;
    public double expect_tax;
    public int choose_product_id;
    public List<HomeGoods> chooseProductViewList;

    /**
     * Group-buy and flash-sale prices are exposed only as formatted text, not as numbers.
     */
    public String getGroupPrice (){
        return ArithmeticUtil.convert(bulk_price);
    }
    public String getSpikePrice (){
        return ArithmeticUtil.convert(seckill_price);
    }

    /**
     * Only a value of 2 counts as taxable; 0, 1 or any other code returns false.
     */
    public boolean isCanTax() {
        return can_tax == 2;
    }
    public String getExpectFreight(){
        return ArithmeticUtil.convert(expect_freight);
    }
    public String getExpectTax(){
        return ArithmeticUtil.convert(expect_tax);
    }
    public String getVip_price() {
        return ArithmeticUtil.convert(vip_price);
    }
    public String getNo_vip_price() {
        return ArithmeticUtil.convert(no_vip_price);
    }

    /**
     * Shipping is offered only when can_post is exactly 1.
     */
    public boolean isShip(){
        return can_post == 1;
    }

    /**
     * The sense is inverted here: an is_since of 0 means pickup is allowed, so any nonzero value
     * returns false.
     */
    public boolean isSince(){
        return is_since == 0;
    }
}
