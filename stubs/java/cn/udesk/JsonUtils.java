// Stand-in for the Udesk SDK's JsonUtils: turns an order into the JSON the chat sends.
package cn.udesk;

import org.json.JSONException;
import org.json.JSONObject;

import udesk.core.model.OrderBean;

public class JsonUtils {
    public static JSONObject getOrderJson(OrderBean order) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", order.name).put("order_no", order.order_no).put("order_at", order.order_at)
                    .put("price", order.price).put("status", order.status).put("pay_at", order.pay_at);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
