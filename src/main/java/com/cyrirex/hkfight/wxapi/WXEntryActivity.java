/*
 * Receives the WeChat SDK's callback intents. A successful authorization response is posted on the
 * default EventBus as an AuthCode carrying the returned code. The activity finishes after any
 * response, or at once when the SDK does not handle the intent.
 */
package com.cyrirex.hkfight.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录回调：授权成功时把 code 以 AuthCode 事件交给登录页（SelectLoginWayActivity），然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static class AuthCode {
        public final String code;

        public AuthCode(String code) {
            this.code = code;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false for intents the SDK does not handle, in which case onResp
        // will not be called, so the screen closes here.
        if (!WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls return the newest callback.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a SendAuth response with errCode 0 carries a usable code; any other response just
        // closes the screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            EventBus.getDefault().post(new AuthCode(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
