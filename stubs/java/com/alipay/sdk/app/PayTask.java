// Stand-in for the Alipay SDK's PayTask: no payment is made; answers "cancelled" unless a test sets another result.
// A paid answer is also told to the shop server, as Alipay's server notifies a shop of a paid trade.
package com.alipay.sdk.app;

import android.app.Activity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    private static volatile String sResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Tests only: the resultStatus the next payV2 calls answer ("9000" paid, "6001" cancelled, "4000" failed). */
    public static void setTestResultStatus(String resultStatus) {
        sResultStatus = resultStatus;
    }

    /**
     * This stub answers at once with no payment screen, while Alipay's payV2 blocks until the user
     * finishes paying.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = sResultStatus;
        if ("9000".equals(status)) notifyShop(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "支付成功" : "6001".equals(status) ? "用户取消" : "支付失败");
        result.put("result", "");
        return result;
    }

    /** Posts the paid trade (out_trade_no of the order string) to the shop server at the app's base URL (setting hkfight.api). */
    private static void notifyShop(String orderInfo) {
        Matcher m = Pattern.compile("\"out_trade_no\":\"([^\"]*)\"").matcher(orderInfo == null ? "" : orderInfo);
        String base = System.getProperty("hkfight.api");
        if (base == null || !m.find()) return;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base + "api/pay/notify?trade_status=TRADE_SUCCESS&out_trade_no="
                    + URLEncoder.encode(m.group(1), "UTF-8")).openConnection();
            c.setRequestMethod("POST");
            c.setReadTimeout(5000);
            c.getResponseCode();
            c.disconnect();
        } catch (Exception e) {
            // the shop server is not reached: it is not told
        }
    }
}
