/*
 * Gson-mapped payment parameters that WeChatUtils copies one-to-one into a PayReq.
 */
package com.cyrirex.hkfight.util.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 服务端返回的微信支付下单参数
 */
public class WxBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * package is a Java keyword, so the JSON key is mapped to packageValue.
     */
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
