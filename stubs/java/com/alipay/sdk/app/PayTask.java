// Stand-in for the Alipay SDK's PayTask: no payment is made; answers "cancelled" unless a test sets another result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String sResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Tests only: the resultStatus the next payV2 calls answer ("9000" paid, "6001" cancelled, "4000" failed). */
    public static void setTestResultStatus(String resultStatus) {
        sResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = sResultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "支付成功" : "6001".equals(status) ? "用户取消" : "支付失败");
        result.put("result", "");
        return result;
    }
}
