/*
 * Turns the WeChat SDK's payment response into a PayResultEvent on the default EventBus, then
 * closes. Intents the SDK does not handle close the screen at once.
 */
package com.cyrirex.hkfight.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.util.pay.PayResultEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果页：把结果以 PayResultEvent（0 成功，1 失败，2 取消）发出后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // errCode 0 maps to 0 and -2 maps to 2. Any other code, for example -1, maps to 1.
        int status = resp.errCode == 0 ? 0 : resp.errCode == -2 ? 2 : 1;
        EventBus.getDefault().post(new PayResultEvent(status));
        finish();
    }
}
