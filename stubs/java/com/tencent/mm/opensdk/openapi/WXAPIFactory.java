// Stand-in for the WeChat SDK's WXAPIFactory: no WeChat here; answers go to the app's wxapi activities (pay: cancelled unless a test sets it; sign-in: fresh code).
// A paid answer is also told to the shop server, as WeChat Pay's server notifies a shop of a paid prepay order.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

public class WXAPIFactory {
    private static final String TYPE = "wx_type", ERR_CODE = "wx_err_code", CODE = "wx_code";
    private static volatile int sPayErrCode = -2;

    /** Tests only: the errCode the next payments answer (0 paid, -1 failed, -2 cancelled). */
    public static void setTestPayErrCode(int errCode) {
        sPayErrCode = errCode;
    }

    /** Posts the paid prepay order to the shop server at the app's base URL (setting hkfight.api). */
    private static void notifyShop(String prepayId) {
        String base = System.getProperty("hkfight.api");
        if (base == null || prepayId == null) return;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base + "api/pay/notify?result_code=SUCCESS&prepay_id=" + URLEncoder.encode(prepayId, "UTF-8")).openConnection();
            c.setRequestMethod("POST");
            c.setReadTimeout(5000);
            c.getResponseCode();
            c.disconnect();
        } catch (Exception e) {
            // the shop server is not reached: it is not told
        }
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                // Always true here; the real SDK reports whether WeChat is on the device.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Answers at once through the app's own wxapi activity and checks no request
                // fields; the real SDK returns false on invalid requests.
                Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(TYPE, req.getType());
                if (req instanceof PayReq) {
                    if (sPayErrCode == 0) notifyShop(((PayReq) req).prepayId);
                    intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity").putExtra(ERR_CODE, sPayErrCode);
                } else if (req instanceof SendAuth.Req) {
                    intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity").putExtra(ERR_CODE, 0)
                            .putExtra(CODE, "wx_" + UUID.randomUUID().toString().replace("-", ""));
                } else {
                    return false;
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(TYPE)) return false;
                BaseResp resp;
                // Every other type is read as a payment answer, and onReq is never called.
                if (intent.getIntExtra(TYPE, 0) == 1) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(CODE);
                    resp = auth;
                } else {
                    resp = new PayResp();
                }
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                resp.errStr = resp.errCode == 0 ? "" : resp.errCode == -2 ? "用户取消" : "失败";
                handler.onResp(resp);
                return true;
            }
        };
    }
}
