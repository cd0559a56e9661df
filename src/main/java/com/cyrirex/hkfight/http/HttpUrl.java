package com.cyrirex.hkfight.http;

/**
 * Holds constants only and declares no methods. A class that implements it gets every name
 * unqualified, and a call site can also read them as HttpUrl.login and so on. Renaming a constant
 * breaks every caller that uses it, while editing a value changes the endpoint for all of them at
 * once.
 */
public interface HttpUrl {
    //服务器地址
    public static String server_url = "https://shop-api.example/";
    /**
     * Unlike the entries below, this is a full URL rather than a path to append to server_url. It
     * ends in a slash under gp/profile/, so a file name added directly after it forms a complete
     * address with no extra separator.
     */
    public static String image_url = "https://shop-api.example/gp/profile/";

    //根据用户手机号码参数生成验证码
    public static String getCode = "api/app_user/getCode";

    //短信验证码注册并登录
    public static String register = "api/app_user/register";

    //验证码登录
    public static String fastlogin = "api/app_user/codeLogin";

    //密码登录
    public static String login = "api/app_user/login";

    //微信绑定手机号
    public static String veribind = "api/app_user/validCode";

    //微信登录
    public static String wxbind = "api/app_user/wxLogin";

    //获取首页数据
    public static String gethome = "api/app_home_page/getInfo";

    //首页优惠券弹窗
    public static String home_gift_popup = "api/app_home_page/popup";

    //首页优惠券礼包详情
    public static String home_gift_detail = "api/app_home_page/getPackage";

    //首页优惠券领取
    public static String home_gift_receive = "api/app_home_page/receive";

    //忘记密码，重置密码或绑定手机号
    public static String forgotpass = "api/app_user/forgot";

    //获取个人信息
    public static String getinfo = "api/app_user/getInfo";

    /**
     * This is a separate server path from getinfo above, myInfo versus getInfo, so the two are not
     * interchangeable. Changing one leaves the other endpoint untouched.
     */
    public static String getmyinfo = "api/app_user/myInfo";

    //更改人个信息
    public static String updateInfo = "api/app_user/updateInfo";

    //修改密码
    public static String modifyPass = "api/app_user/modifyPwd";

    //地址列表
    public static String address_getList = "api/app_address/getList";

    /**
     * Together with the three constants after it and address_getList above, this covers adding,
     * editing, fetching and removing addresses, all under api/app_address.
     */
    public static String address_add = "api/app_address/add";

    /**
     * Same api/app_address prefix as address_add; only the final segment differs, here edit.
     */
    public static String address_edit = "api/app_address/edit";

    /**
     * Fetches one address, as opposed to the whole list from address_getList.
     */
    public static String address_getinfo = "api/app_address/getInfo";

    /**
     * Last of the address endpoints; its final segment is remove, like the cart, order, search,
     * favourites and wish-list removals.
     */
    public static String address_remove = "api/app_address/remove";

    //团购列表
    public static String group_list = "api/app_bulk/getBulkList";

    //上传
    public static String upload = "api/app_upload/upload";

    //签名
    public static String getsign = "app_param/getSign";

    //一级分类
    public static String type_one = "api/app_type/getList";

    //二级分类
    public static String type_two = "api/app_type/getChildList";

    //商品列表分类
    public static String goods_list_category = "api/app_choose_product/getList";

    //商品信息
    public static String goods_info = "api/app_choose_product/getInfo";

    //商品筛选列表
    public static String filter = "api/app_choose_product/getFilterList";

    //更多爱好
    public static String goods_list_love = "api/app_choose_product/getLoveList";

    //购物车数量
    public static String cart_number = "api/app_cart/getCount";

    //购物车列表
    public static String cart_list = "api/app_cart/getList";

    //购物车添加
    public static String cart_add = "api/app_cart/add";

    //购物车修改
    public static String cart_modify = "api/app_cart/modify";

    //购物车删除
    public static String cart_remove = "api/app_cart/remove";

    //订单确认提交
    public static String order_commit = "api/app_order/testSubmit";

    //提交订单
    public static String order_settle = "api/app_order/settle";

    //去支付
    public static String order_pay = "api/app_order/pay";

    //支付成功
    public static String order_pay_success = "api/app_order/paySuccess";

    //商家列表分类
    public static String merchant_category = "api/app_merchant/getTypeList";

    //商家列表
    public static String merchant_list = "api/app_merchant/getList";

    //商家搜索
    public static String merchant_search = "api/app_merchant/search";

    //商家详情
    public static String merchant_info = "api/app_merchant/getInfo";

    //商家商品列表详情
    public static String merchant_goods_list = "api/app_merchant/getProductList";

    //品牌列表
    public static String brand_list = "api/app_brand/getList";

    //品牌详情
    public static String brand_info = "api/app_brand/getInfo";

    //商品评价列表
    public static String goods_evaluation_list = "api/app_evaluation/getList";

    //商品评价内容
    public static String goods_evaluation_info = "api/app_evaluation/getInfo";

    //优惠券列表
    public static String coupons_list = "api/app_my_coupons/getList";

    //领券中心列表
    public static String coupons_center = "api/app_coupons/getList";

    //领取优惠券
    public static String coupons_receive = "api/app_coupons/receive";

    //可用优惠券列表
    public static String coupon_userable = "api/app_my_coupons/getUsableList";

    //订单列表
    public static String order_list = "api/app_child_order/getList";

    //订单详情
    public static String order_info = "api/app_child_order/getInfo";

    //订单取消
    public static String order_cancel = "api/app_child_order/cancel";

    //订单删除
    public static String order_remove = "api/app_child_order/remove";

    //订单确认
    public static String order_confirm = "api/app_child_order/confirm";

    //申请退款
    public static String refund = "api/app_refund/refund";

    //商品退款列表
    public static String refund_list = "api/app_refund/getList";

    //商品退款详情
    public static String refund_info = "api/app_refund/getInfo";

    //退款原因
    public static String refund_reason = "api/app_refund_type/getList";

    //搜索列表
    public static String search_list = "api/app_search/getList";

    //删除搜索
    public static String search_remove = "api/app_search/remove";

    //开屏广告
    public static String ad = "api/app_open_screen/getInfo";

    //签到说明
    public static String sign_info = "api/app_sign/getInfo";

    //签到列表
    public static String sign_list = "api/app_sign/getList";

    //签到
    public static String sign = "api/app_sign/add";

    //签到提醒
    public static String sign_remind = "api/app_sign/signRemind";

    //积分列表
    public static String integral_list = "api/app_integral/getList";

    //邀请奖励列表
    public static String invite_list = "api/app_integral/getInList";

    //分销计算
    public static String distribute_list = "api/app_balance/getInList";

    //余额记录
    public static String balance_list = "api/app_balance/getList";

    //余额提现
    public static String balance_add = "api/app_balance_order/add";

    //消息列表
    public static String message_list = "api/app_info/getList";

    //消息通知数量
    public static String message_number = "api/app_info/getNoRead";

    //积分商品列表
    public static String integral_goods_list = "api/app_integral_product/getList";

    //积分商品详情
    public static String integral_goods_info = "api/app_integral_product/getInfo";

    //积分商品下单
    public static String integral_order_add = "api/app_integral_order/add";

    //积分商品提货物流
    public static String integral_order_logistics = "api/app_integral_order/getFegineList";

    //积分商品提货
    public static String integral_exchange_member = "api/app_member_order/exchange";

    //积分商品订单列表
    public static String integral_order_list = "api/app_integral_order/getList";

    //积分商品订单详情
    public static String integral_order_info = "api/app_integral_order/getInfo";

    //入驻商家提交
    public static String merchantenlist_commit = "api/app_tenants/add";

    //筛选商品列表
    public static String zooe_goods_list = "api/app_zone/getList";

    //分享团购列表
    public static String order_group_list = "api/app_bulk_detail/getList";

    //用户垫付处理列表
    public static String order_dealwith_list = "api/app_child_order/getChildOrderTitle";

    //实名认证
    public static String realnameauth = "api/app_user/real";

    //会员开通
    public static String member_add = "api/app_member_order/add";

    //APP版本
    public static String app_version = "api/app_version/getInfo";

    //APP文本
    public static String app_text = "api/app_text/getInfo";

    //添加收藏
    public static String collect_add = "api/app_collections/add";

    //取消收藏
    public static String collect_remove = "api/app_collections/remove";

    //收藏列表
    public static String collect_list = "api/app_collections/getList";

    //会员产品标识
    public static String member_special = "api/app_user/memberSpecial";

    //心愿单添加
    public static String wish_add = "api/app_wish/add";

    //心愿单列表
    public static String wish_list = "api/app_wish/getList";

    //心愿单删除
    public static String wish_remove = "api/app_wish/remove";

    //商品评价
    public static String evaluation = "api/app_evaluation/add";

    //可评价订单
    public static String comment_goods_list = "api/app_evaluation/getEvaluationProductList";

    //商家优惠券
    public static String goods_coupon = "api/app_coupons/getMerchantCoupons";

    //寄存卡列表
    public static String storage_card_list = "api/app_pet_card/getList";

    //秒杀列表
    public static String spike_list = "api/app_seckill/getSeckillList";

}
