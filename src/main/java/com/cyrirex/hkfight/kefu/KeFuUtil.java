/*
 * Opens the Udesk customer-service chat for the signed-in user and reports that user's unread
 * count. openKefu sends a user who is not logged in to the login screen. Otherwise it builds the
 * SDK config with custom user fields and one extra send-order function, then enters the chat with
 * or without a product card. Each method builds the SDK token as gp_ plus the user id, so the
 * chat, sent orders and unread count all refer to the same customer.
 */
package com.cyrirex.hkfight.kefu;

import android.app.Activity;
import android.content.Context;

import cn.udesk.JsonUtils;
import cn.udesk.UdeskSDKManager;
import cn.udesk.aac.UdeskViewMode;
import cn.udesk.callback.IFunctionItemClickCallBack;
import cn.udesk.config.UdeskConfig;
import cn.udesk.model.FunctionMode;

import com.cyrirex.hkfight.HKApplication;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.net.GoodsDetails;
import com.cyrirex.hkfight.bean.net.UserInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.toast.OrderUtil;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import udesk.core.UdeskConst;

/**
 * 客服
 */
public class KeFuUtil {

    /*
     * 进入客服页面
     */
    public static void openKefu(Context context){
        // Passing null makes the other overload take the plain entry, with no product card.
        openKefu(context, null);
    }

    /**
     * When not logged in, the context is cast to Activity for SelectLoginWayActivity, so callers
     * must pass an Activity. When logged in, the token, nickname, level and VIP label go to the
     * SDK as user text fields.
     */
    public static void openKefu(Context context, GoodsDetails goodsDetail){
        String userId = GlobalParam.getUserId();
        String sdkToken = "gp_" + userId;
        if ( ! GlobalParam.getUserLogin()) {
            SelectLoginWayActivity.launch((Activity) context, true);
        } else {
            // 设置扩展属性
            Map<String, String> textField = new HashMap<>();
            textField.put("sdk_token", sdkToken);
            textField.put("nick_name", GlobalParam.getNickName());
            UserInfo userBean = GlobalParam.getUserBean();
            textField.put("TextField_4130", userBean.getLevel());
            // The boolean VIP flag is sent as one of two labels, 会员 or 非会员, while the level is
            // passed through unchanged.
            textField.put("TextField_4131", userBean.isVip() ? "会员" : "非会员");

            UdeskConfig.Builder builder = new UdeskConfig.Builder();
            builder.setUseVoice(true)//是否使用语音功能
                    .setUsephoto(true)
                    .setUsecamera(true)
                    .setUsefile(false)
                    .setUseMap(false)
                    .setUseEmotion(true)
                    .setScaleMax(1024)
                    .setUserForm(true) //发起会话时是否需要设置用户自定义字段 textField
                    .setDefinedUserTextField(textField)
                    .setExtreFunctions(getExtraFunctions(), new IFunctionItemClickCallBack() {
                        @Override
                        public void callBack(Context context, UdeskViewMode viewMode, int idQuicklyReplyItem, String content) {
                            // The 22 must match the id given to the 发送订单 item in
                            // getExtraFunctions; if they differ, clicking the item does nothing.
                            if (idQuicklyReplyItem == 22) { // 订单
                                // After the user picks an order, its number is first sent as a
                                // chat text, and then the same order is sent to the SDK as
                                // structured order data.
                                OrderUtil.showShareDialog(context, (value) -> {
                                    viewMode.sendTxtMessage("订单编号：" + value.child_order_no);
                                    String orderToken = "gp_" + GlobalParam.getUserId();
                                    // 订单详情
                                    udesk.core.model.OrderBean order = new udesk.core.model.OrderBean();
                                    order.setName(value.isMention() ? "自提" : "直邮");
                                    order.setOrder_no(value.child_order_no);
                                    order.setOrder_at(value.createtime);
                                    order.setPrice(value.pay_fee);
                                    // Status 1 maps to closed with no pay time, 2 maps to
                                    // wait_pay, and any other value maps to paid. So status 3 or 0
                                    // is reported as paid, and both of the last two cases carry
                                    // paytime.
                                    if(value.status == 1){
                                        order.setStatus(UdeskConst.OrderStatus.closed);
                                    }else if(value.status == 2){
                                        order.setStatus(UdeskConst.OrderStatus.wait_pay);
                                        order.setPay_at(value.paytime);
                                    }else{
                                        order.setStatus(UdeskConst.OrderStatus.paid);
                                        order.setPay_at(value.paytime);
                                    }
                                    UdeskSDKManager.getInstance().sendCustomerOrder(
                                            UdeskSDKManager.getInstance().getDomain(context),
                                            UdeskSDKManager.getInstance().getAppkey(context),
                                            orderToken,
                                            UdeskSDKManager.getInstance().getAppId(context),
                                            JsonUtils.getOrderJson(order));
                                });
                            }
                        }
                    });

            // Both branches enter through the application context rather than the caller's. The
            // product branch adds the logo, name and VIP price so the chat opens with that product
            // shown.
            if(goodsDetail == null) {
                UdeskSDKManager.getInstance().entryChat(HKApplication.mContext, builder.build(), sdkToken);
            } else {
                UdeskSDKManager.getInstance().entryChat(HKApplication.mContext, builder.build(), sdkToken, goodsDetail.logo,
                        goodsDetail.product_name, goodsDetail.getVip_price());
            }
        }
    }

    /**
     * Builds a single-item list; the 22 given here is the id the click callback in openKefu
     * checks.
     */
    private static List<FunctionMode> getExtraFunctions(){
        List<FunctionMode> extras = new ArrayList<>();
        FunctionMode order = new FunctionMode("发送订单", 22, R.mipmap.send_order_icon);
        extras.add(order);
        return extras;
    }

    /**
     * 获取未读消息数量
     */
    public static int getMessageNumber(Context context) {
        String userId = GlobalParam.getUserId();
        // A user who is not logged in gets 0 without the SDK being queried.
        if ( ! GlobalParam.getUserLogin()) {
            return 0;
        }
        String sdkToken = "gp_" + userId;
        return UdeskSDKManager.getInstance().getCurrentConnectUnReadMsgCount(context, sdkToken);
    }
}
