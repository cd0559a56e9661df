// Stand-in for the WeChat SDK's BaseResp: WeChat's answer (errCode 0 ok, -1 failed, -2 cancelled).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    /** 1 sign-in, 5 payment. */
    public abstract int getType();
}
