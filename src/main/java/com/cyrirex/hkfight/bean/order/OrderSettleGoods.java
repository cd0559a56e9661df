package com.cyrirex.hkfight.bean.order;

import com.cyrirex.hkfight.bean.OrderMerchantBean;
import com.cyrirex.hkfight.util.ArithmeticUtil;

/**
 * 结算页获取购物车信息
 */
public class OrderSettleGoods {
    public String logo;//商品图标
    public String product_name;//商品名称
    public int choose_product_id;//选择商品id
    public String nature_one;//规格属性一
    public String nature_two;//规格属性二
    public String nature_three;//规格属性三
    public int num;//商品数量
    public String norm;//商品规格
    public double weight;//商品重量
    public double unit_value;//每公斤抵用金额
    public double price; //商品单价
    public int com_tax_id;//有商品税的ID
    public int rate_id;
    public int total;//购物车商品库存数量
    public int cart_id;//购物车ID
    public int type_child_id; //分类id
    public int type_id;
    public int merchant_id;//商家ID
    public int user_id;//用户ID
    public OrderMerchantBean childMerchant;//商品所属商家信息
    public String createtime;//创建时间
    public int is_since;//是否自提
    public int brand_id;
    public int category;//品类类别，1拼团商品，2秒杀商品，3普通商品
    public double no_vip_rebate;//非会员返利（单位：%)


    /**
     * Unit price as a display string; the raw double stays available for totals.
     */
    public String getPrice(){
        return ArithmeticUtil.convert(price);
    }
}
