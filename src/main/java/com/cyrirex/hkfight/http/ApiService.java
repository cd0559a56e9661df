/*
 * Declares the backend's HTTP calls as a Retrofit interface, and ApiManager builds its
 * implementation. Every method is a POST whose response Gson parses into an Observable. All
 * methods but the upload pass their parameters as a sorted query map. The declared response type
 * picks the shape: a BaseResult envelope with a typed payload, a BaseListResult for lists, or a
 * bean read straight from the body. With the plain RxJava adapter, no request goes out until the
 * Observable is subscribed, and the call then runs on the subscribing thread.
 */
package com.cyrirex.hkfight.http;

import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.Brand;
import com.cyrirex.hkfight.bean.CartItem;
import com.cyrirex.hkfight.bean.CategoryItem;
import com.cyrirex.hkfight.bean.CategorySecondResult;
import com.cyrirex.hkfight.bean.CommentItem;
import com.cyrirex.hkfight.bean.CommentResult;
import com.cyrirex.hkfight.bean.DistibuteResult;
import com.cyrirex.hkfight.bean.FilterItem;
import com.cyrirex.hkfight.bean.GroupListItem;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.HomeSpikeItem;
import com.cyrirex.hkfight.bean.InviteResult;
import com.cyrirex.hkfight.bean.MerchanBean;
import com.cyrirex.hkfight.bean.MerchanDetail;
import com.cyrirex.hkfight.bean.NetCityBean;
import com.cyrirex.hkfight.bean.OrderBean;
import com.cyrirex.hkfight.bean.OrderCommentItemBean;
import com.cyrirex.hkfight.bean.OrderDealWithItem;
import com.cyrirex.hkfight.bean.OrderInfo;
import com.cyrirex.hkfight.bean.OrderInfoForGroup;
import com.cyrirex.hkfight.bean.RefundInfo;
import com.cyrirex.hkfight.bean.SearchList;
import com.cyrirex.hkfight.bean.SignHistoryItem;
import com.cyrirex.hkfight.bean.SignInfo;
import com.cyrirex.hkfight.bean.StorageBannerBanner;
import com.cyrirex.hkfight.bean.net.AppText;
import com.cyrirex.hkfight.bean.net.BalanceList;
import com.cyrirex.hkfight.bean.net.BrandDetail;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.bean.net.GiftDetail;
import com.cyrirex.hkfight.bean.net.GoodsDetails;
import com.cyrirex.hkfight.bean.net.HomeCategory;
import com.cyrirex.hkfight.bean.net.HomeInfo;
import com.cyrirex.hkfight.bean.net.IntegralDetail;
import com.cyrirex.hkfight.bean.net.IntegralExchangeInfo;
import com.cyrirex.hkfight.bean.net.IntegralExchangeItem;
import com.cyrirex.hkfight.bean.net.IntegralExchangeLogistics;
import com.cyrirex.hkfight.bean.net.IntegralGoodsInfo;
import com.cyrirex.hkfight.bean.net.IntegralGoodsItem;
import com.cyrirex.hkfight.bean.net.MemberSpecial;
import com.cyrirex.hkfight.bean.net.MerchantsSettledBean;
import com.cyrirex.hkfight.bean.net.MessageItem;
import com.cyrirex.hkfight.bean.net.MessageNumber;
import com.cyrirex.hkfight.bean.net.MyInfo;
import com.cyrirex.hkfight.bean.net.OpenAd;
import com.cyrirex.hkfight.bean.net.OrderCommitResult;
import com.cyrirex.hkfight.bean.net.OrderPayResult;
import com.cyrirex.hkfight.bean.net.ReturnReasonResult;
import com.cyrirex.hkfight.bean.net.UserInfo;
import com.cyrirex.hkfight.bean.net.VersionBean;
import com.cyrirex.hkfight.bean.net.WishBean;
import com.cyrirex.hkfight.bean.net.ZooeInfo;
import com.cyrirex.hkfight.bean.order.OrderSettleResult;
import com.cyrirex.hkfight.util.pay.WxBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Paths have no leading slash, so they resolve under the base URL's path instead of replacing it.
 * A TreeMap iterates keys in ascending order, so query parameters always appear sorted; for
 * example, {page=1, a=x y} is sent as ?a=x%20y&page=1, because Retrofit percent-encodes values by
 * default. Retrofit fails the call on a null value, and a TreeMap with natural ordering rejects
 * null keys on insert.
 */
public interface ApiService {

    /**
     * A raw BaseResult gives Gson no payload type, so the payload is not bound to any bean.
     * Callers see only what BaseResult itself declares. The same holds for every other method
     * typed as plain BaseResult.
     */
    @POST("api/app_user/register")
    Observable<BaseResult> register(@QueryMap TreeMap<String, String> map);

    /**
     * UserInfo is also the payload type for getinfo, updateinfo, veribind, bind and getfastlogin,
     * so all six calls hand callers the same user shape.
     */
    @POST("api/app_user/login")
    Observable<BaseResult<UserInfo>> getlogin(@QueryMap TreeMap<String, String> map);

    @POST("api/app_user/getCode")
    Observable<BaseResult> getCode(@QueryMap TreeMap<String, String> map);

    @POST("api/app_user/forgot")
    Observable<BaseResult> forget(@QueryMap TreeMap<String, String> map);

    @POST("api/app_user/getInfo")
    Observable<BaseResult<UserInfo>> getinfo(@QueryMap TreeMap<String, String> map);


    @POST("api/app_user/modifyPwd")
    Observable<BaseResult> modifyPass(@QueryMap TreeMap<String, String> map);


    @POST("api/app_user/updateInfo")
    Observable<BaseResult<UserInfo>> updateinfo(@QueryMap TreeMap<String, String> map);

    /**
     * This is the only multipart call and the only one that sends a body instead of a query
     * string. Each PartMap entry becomes a form part named by its key, and the file parts in the
     * list are appended as given. An empty list sends the form fields with no file.
     */
    @POST("api/app_upload/upload")
    @Multipart
    Observable<BaseResult<String>> getUploadImg(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> filemap);

    @POST("api/app_user/myInfo")
    Observable<BaseResult<MyInfo>> getmyinfo(@QueryMap TreeMap<String, String> map);

    /**
     * List endpoints are typed as BaseListResult, while single-record reads such as getAddressInfo
     * use BaseResult, even when both carry the same bean.
     */
    @POST("api/app_address/getList")
    Observable<BaseListResult<NetCityBean>> getMineAddress(@QueryMap TreeMap<String, String> map);

    @POST("api/app_address/getInfo")
    Observable<BaseResult<NetCityBean>> getAddressInfo(@QueryMap TreeMap<String, String> map);

    @POST("api/app_address/add")
    Observable<BaseResult> addAddress(@QueryMap TreeMap<String, String> map);

    @POST("api/app_address/edit")
    Observable<BaseResult> editAddress(@QueryMap TreeMap<String, String> map);

    @POST("api/app_address/remove")
    Observable<BaseResult> removeAddress(@QueryMap TreeMap<String, String> map);

    @POST("api/app_coupons/getList")
    Observable<BaseListResult<CouponsBean>> getCouponCenter(@QueryMap TreeMap<String, String> map);

    @POST("api/app_my_coupons/getList")
    Observable<BaseListResult<CouponsBean>> getMineCoupon(@QueryMap TreeMap<String, String> map);

    @POST("api/app_coupons/receive")
    Observable<BaseResult> getCouponReceive(@QueryMap TreeMap<String, String> map);

    /**
     * getCollectList and getCollectMerchantList post to the same path and differ only in element
     * type. Gson ignores JSON fields that HomeGoods or MerchanBean do not declare and leaves
     * missing fields at their defaults, so the caller must pick the method that matches the
     * parameters sent.
     */
    @POST("api/app_collections/getList")
    Observable<BaseListResult<HomeGoods>> getCollectList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_collections/getList")
    Observable<BaseListResult<MerchanBean>> getCollectMerchantList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_sign/signRemind")
    Observable<BaseResult> getSignRemind(@QueryMap TreeMap<String, String> map);

    @POST("api/app_collections/remove")
    Observable<BaseResult> removeCollect(@QueryMap TreeMap<String, String> map);

    @POST("api/app_text/getInfo")
    Observable<BaseResult<AppText>> getAppText(@QueryMap TreeMap<String, String> map);

    @POST("api/app_user/validCode")
    Observable<BaseResult<UserInfo>> veribind(@QueryMap TreeMap<String, String> map);

    @POST("api/app_brand/getList")
    Observable<BaseListResult<Brand>> getBrandList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_brand/getInfo")
    Observable<BaseResult<BrandDetail>> getBrandInfo(@QueryMap TreeMap<String, String> map);

    @POST("api/app_collections/add")
    Observable<BaseResult> addCollect(@QueryMap TreeMap<String, String> map);

    @POST("api/app_wish/getList")
    Observable<BaseListResult<WishBean>> getWishList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_wish/add")
    Observable<BaseResult> getAddWish(@QueryMap TreeMap<String, String> map);

    @POST("api/app_wish/remove")
    Observable<BaseResult> removeWish(@QueryMap TreeMap<String, String> map);

    @POST("api/app_type/getList")
    Observable<BaseListResult<CategoryItem>> getOneCategory(@QueryMap TreeMap<String, String> map);

    /**
     * The second category level comes back as one CategorySecondResult inside a BaseResult, not as
     * a BaseListResult like getOneCategory.
     */
    @POST("api/app_type/getChildList")
    Observable<BaseResult<CategorySecondResult>> getTwoCategory(@QueryMap TreeMap<String, String> map);

    @POST("api/app_choose_product/getInfo")
    Observable<BaseResult<GoodsDetails>> goodsinfo(@QueryMap TreeMap<String, String> map);

    @POST("api/app_coupons/getMerchantCoupons")
    Observable<BaseListResult<CouponsBean>> getGoodsCoupon(@QueryMap TreeMap<String, String> map);

    /**
     * Parsed straight into CommentResult (a BaseListResult itself) instead of a BaseResult envelope.
     */
    @POST("api/app_evaluation/getList")
    Observable<CommentResult> getGoodsCommentList(@QueryMap TreeMap<String, String> map);


    @POST("api/app_cart/add")
    Observable<BaseResult> addCart(@QueryMap TreeMap<String, String> map);

    /**
     * The count is a boxed Integer, so an absent payload arrives as null rather than 0. The same
     * applies to getHomeGiftPopup.
     */
    @POST("api/app_cart/getCount")
    Observable<BaseResult<Integer>> getCartNumber(@QueryMap TreeMap<String, String> map);

    @POST("api/app_cart/getList")
    Observable<BaseListResult<CartItem>> getCartList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_cart/modify")
    Observable<BaseResult> modifyCart(@QueryMap TreeMap<String, String> map);

    @POST("api/app_cart/remove")
    Observable<BaseResult> deleteCart(@QueryMap TreeMap<String, String> map);

    @POST("api/app_order/settle")
    Observable<BaseResult<OrderSettleResult>> getOrderSettle(@QueryMap TreeMap<String, String> map);

    /**
     * OrderCommitResult is parsed from the whole body with no BaseResult wrapper, so any envelope
     * fields must be declared on that bean itself.
     */
    @POST("api/app_order/testSubmit")
    Observable<OrderCommitResult> getOrderCommit(@QueryMap TreeMap<String, String> map);

    /**
     * getOrderPay and getOrderPay1 share this endpoint and differ only in expecting a String or a
     * WxBean payload. If the payload's JSON shape does not match the chosen type, parsing fails
     * and the error reaches the subscriber's onError instead of a partial result.
     */
    @POST("api/app_order/pay")
    Observable<BaseResult<String>> getOrderPay(@QueryMap TreeMap<String, String> map);

    @POST("api/app_order/pay")
    Observable<BaseResult<WxBean>> getOrderPay1(@QueryMap TreeMap<String, String> map);

    /**
     * OrderPayResult is also read straight from the body rather than from a BaseResult payload.
     */
    @POST("api/app_order/paySuccess")
    Observable<OrderPayResult> getOrderPaySuccess(@QueryMap TreeMap<String, String> map);

    /**
     * getOrderList, getRefundList and getGroupOrderList all use OrderBean as their list element,
     * so one bean shape serves three different paths.
     */
    @POST("api/app_child_order/getList")
    Observable<BaseListResult<OrderBean>> getOrderList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_child_order/confirm")
    Observable<BaseResult> confirmOrder(@QueryMap TreeMap<String, String> map);

    @POST("api/app_child_order/cancel")
    Observable<BaseResult> cancelOrder(@QueryMap TreeMap<String, String> map);

    @POST("api/app_child_order/remove")
    Observable<BaseResult> deleteOrder(@QueryMap TreeMap<String, String> map);

    /**
     * getOrderInfo and getGroupOrderInfo post to the same path and bind the payload to OrderInfo
     * or OrderInfoForGroup. Fields that the chosen bean lacks are dropped when parsing.
     */
    @POST("api/app_child_order/getInfo")
    Observable<BaseResult<OrderInfo>> getOrderInfo(@QueryMap TreeMap<String, String> map);

    @POST("api/app_refund/getList")
    Observable<BaseListResult<OrderBean>> getRefundList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_refund/getInfo")
    Observable<BaseResult<RefundInfo>> getRefundInfo(@QueryMap TreeMap<String, String> map);

    /**
     * Refund reasons come wrapped in a single ReturnReasonResult payload rather than as a list
     * envelope.
     */
    @POST("api/app_refund_type/getList")
    Observable<BaseResult<ReturnReasonResult>> getRefundReason(@QueryMap TreeMap<String, String> map);

    @POST("api/app_evaluation/getEvaluationProductList")
    Observable<BaseListResult<OrderCommentItemBean>> getEvaluationGoodsList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_evaluation/add")
    Observable<BaseResult> getEvaluation(@QueryMap TreeMap<String, String> map);

    @POST("api/app_refund/refund")
    Observable<BaseResult> getRefund(@QueryMap TreeMap<String, String> map);

    /**
     * SearchList is parsed from the whole body without an envelope, like CommentResult and
     * OrderCommitResult.
     */
    @POST("api/app_search/getList")
    Observable<SearchList> getSearchList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_bulk/getBulkList")
    Observable<BaseListResult<GroupListItem>> groupList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_home_page/getInfo")
    Observable<BaseResult<HomeInfo>> getHomeInfo(@QueryMap TreeMap<String, String> map);

    @POST("api/app_bulk_detail/getList")
    Observable<BaseListResult<OrderBean>> getGroupOrderList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_child_order/getInfo")
    Observable<BaseResult<OrderInfoForGroup>> getGroupOrderInfo(@QueryMap TreeMap<String, String> map);

    @POST("api/app_merchant/getTypeList")
    Observable<BaseListResult<HomeCategory>> getMerchantCategory(@QueryMap TreeMap<String, String> map);

    @POST("api/app_merchant/getProductList")
    Observable<BaseListResult<HomeGoods>> getMerchantGoodsList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_merchant/search")
    Observable<BaseListResult<HomeGoods>> getMerchantSearchGoodsList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_merchant/getInfo")
    Observable<BaseResult<MerchanDetail>> getMerchantInfo(@QueryMap TreeMap<String, String> map);

    @POST("api/app_merchant/getList")
    Observable<BaseListResult<MerchanBean>> getMerchantList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_choose_product/getList")
    Observable<BaseListResult<HomeGoods>> getGoodsListForCategory(@QueryMap TreeMap<String, String> map);

    @POST("api/app_seckill/getSeckillList")
    Observable<BaseListResult<HomeSpikeItem>> spikeList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_sign/getList")
    Observable<BaseListResult<SignHistoryItem>> getSignList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_sign/getInfo")
    Observable<BaseResult<SignInfo>> getSignInfo(@QueryMap TreeMap<String, String> map);

    @POST("api/app_sign/add")
    Observable<BaseResult> getSign(@QueryMap TreeMap<String, String> map);

    @POST("api/app_choose_product/getLoveList")
    Observable<BaseListResult<HomeGoods>> getGoodsListForLove(@QueryMap TreeMap<String, String> map);

    /**
     * The logistics lookup lives under the integral order path and returns one
     * IntegralExchangeLogistics payload.
     */
    @POST("api/app_integral_order/getFegineList")
    Observable<BaseResult<IntegralExchangeLogistics>> getLogistics(@QueryMap TreeMap<String, String> map);

    @POST("api/app_pet_card/getList")
    Observable<BaseListResult<StorageBannerBanner>> getStorageCartList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_tenants/add")
    Observable<BaseResult> merchantEnlistCommit(@QueryMap TreeMap<String, String> map);

    @POST("api/app_choose_product/getFilterList")
    Observable<BaseListResult<FilterItem>> getFilter(@QueryMap TreeMap<String, String> map);

    @POST("api/app_user/wxLogin")
    Observable<BaseResult<UserInfo>> bind(@QueryMap TreeMap<String, String> map);

    /**
     * DistibuteResult comes as a single BaseResult payload, as does InviteResult from
     * getInviteList, even though both endpoints are list paths.
     */
    @POST("api/app_balance/getInList")
    Observable<BaseResult<DistibuteResult>> getDistributeList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_pic/getInfo")
    Observable<BaseResult<MerchantsSettledBean>> getPic(@QueryMap TreeMap<String, String> map);

    /**
     * BalanceList is read directly from the body, so its own class must declare whatever envelope
     * fields the response carries. MessageNumber and IntegralDetail are handled the same way.
     */
    @POST("api/app_balance/getList")
    Observable<BalanceList> getBalanceList(@QueryMap TreeMap<String, String> map);

    /**
     * getBalanceAdd and getBalanceAddWeChat share one endpoint and differ only in expecting a String or
     * a WxBean payload.
     */
    @POST("api/app_balance_order/add")
    Observable<BaseResult<String>> getBalanceAdd(@QueryMap TreeMap<String, String> map);

    @POST("api/app_balance_order/add")
    Observable<BaseResult<WxBean>> getBalanceAddWeChat(@QueryMap TreeMap<String, String> map);

    /**
     * getMemberAddWeChat and getMemberAdd share one endpoint; the WeChat form is the WxBean-typed
     * one here as well.
     */
    @POST("api/app_member_order/add")
    Observable<BaseResult<WxBean>> getMemberAddWeChat(@QueryMap TreeMap<String, String> map);

    @POST("api/app_member_order/add")
    Observable<BaseResult<String>> getMemberAdd(@QueryMap TreeMap<String, String> map);

    /**
     * The member exchange shares the app_member_order path prefix with the two add calls above but
     * hits a different endpoint and expects no typed payload.
     */
    @POST("api/app_member_order/exchange")
    Observable<BaseResult> getIntegralExchangeMember(@QueryMap TreeMap<String, String> map);

    @POST("api/app_open_screen/getInfo")
    Observable<BaseResult<OpenAd>> getAd(@QueryMap TreeMap<String, String> map);

    @POST("api/app_info/getList")
    Observable<BaseListResult<MessageItem>> getMessageList(@QueryMap TreeMap<String, String> map);

    /**
     * The unread count is parsed into MessageNumber straight from the body rather than into
     * BaseResult<Integer> as getCartNumber is.
     */
    @POST("api/app_info/getNoRead")
    Observable<MessageNumber> getMessageNumber(@QueryMap TreeMap<String, String> map);

    @POST("api/app_integral/getInList")
    Observable<BaseResult<InviteResult>> getInviteList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_integral_order/add")
    Observable<BaseResult> getIntegralOrderAdd(@QueryMap TreeMap<String, String> map);

    @POST("api/app_integral/getList")
    Observable<IntegralDetail> getIntegralList(@QueryMap TreeMap<String, String> map);

    /**
     * The zone list path returns a single ZooeInfo payload inside BaseResult, not a
     * BaseListResult.
     */
    @POST("api/app_zone/getList")
    Observable<BaseResult<ZooeInfo>> getZoneInfo(@QueryMap TreeMap<String, String> map);

    @POST("api/app_integral_order/getList")
    Observable<BaseListResult<IntegralExchangeItem>> getIntegralExchangeList(@QueryMap TreeMap<String, String> map);

    @POST("api/app_integral_order/getInfo")
    Observable<BaseResult<IntegralExchangeInfo>> getIntegralExchangeInfo(@QueryMap TreeMap<String, String> map);

    /**
     * This list is posted to app_child_order like the other order calls, but its elements are
     * OrderDealWithItem rather than OrderBean.
     */
    @POST("api/app_child_order/getChildOrderTitle")
    Observable<BaseListResult<OrderDealWithItem>> getDealWithOrder(@QueryMap TreeMap<String, String> map);

    @POST("api/app_integral_product/getList")
    Observable<BaseListResult<IntegralGoodsItem>> getIntegralGoodsList(@QueryMap TreeMap<String, String> map);

    /**
     * The integral goods list and detail split the same way as the other pairs: a BaseListResult
     * of IntegralGoodsItem for the list and a BaseResult of IntegralGoodsInfo for one record.
     */
    @POST("api/app_integral_product/getInfo")
    Observable<BaseResult<IntegralGoodsInfo>> getIntegralGoodsInfo(@QueryMap TreeMap<String, String> map);

    @POST("api/app_user/memberSpecial")
    Observable<BaseResult<MemberSpecial>> getMemberSpecial(@QueryMap TreeMap<String, String> map);

    @POST("api/app_user/real")
    Observable<BaseResult> realnameauth(@QueryMap TreeMap<String, String> map);

    /**
     * getfastlogin and getlogin post to different paths but share the BaseResult<UserInfo> type,
     * so code-based and password-based logins yield the same result shape.
     */
    @POST("api/app_user/codeLogin")
    Observable<BaseResult<UserInfo>> getfastlogin(@QueryMap TreeMap<String, String> map);

    @POST("api/app_my_coupons/getUsableList")
    Observable<BaseListResult<CouponsBean>> getUserAble(@QueryMap TreeMap<String, String> map);

    @POST("api/app_search/remove")
    Observable<BaseResult> getRemoveSearch(@QueryMap TreeMap<String, String> map);

    @POST("api/app_evaluation/getInfo")
    Observable<BaseResult<CommentItem>> getCommentInfo(@QueryMap TreeMap<String, String> map);

    /**
     * The three home gift calls use one path prefix and differ in payload: GiftDetail for the
     * package, a boxed Integer for the popup, and none for receive.
     */
    @POST("api/app_home_page/getPackage")
    Observable<BaseResult<GiftDetail>> getHomeGiftDetail(@QueryMap TreeMap<String, String> map);

    @POST("api/app_home_page/popup")
    Observable<BaseResult<Integer>> getHomeGiftPopup(@QueryMap TreeMap<String, String> map);

    @POST("api/app_home_page/receive")
    Observable<BaseResult> getHomeGiftReceive(@QueryMap TreeMap<String, String> map);

    /**
     * Version info is a single VersionBean payload and, like every method here, is only requested
     * once the Observable is subscribed.
     */
    @POST("api/app_version/getInfo")
    Observable<BaseResult<VersionBean>> getVersion(@QueryMap TreeMap<String, String> map);
}
