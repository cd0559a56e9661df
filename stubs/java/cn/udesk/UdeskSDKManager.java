// Stand-in for the Udesk SDK's UdeskSDKManager: opens the app's chat screen; no chat server is reached.
package cn.udesk;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();
    /** Config of the chat being opened, read by UdeskChatActivity. */
    public static UdeskConfig sConfig;

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        context.startActivity(chatIntent(context, config));
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken, String goodsLogo, String goodsName, String goodsVipPrice) {
        context.startActivity(chatIntent(context, config)
                .putExtra("gp_pic", goodsLogo).putExtra("gp_name", goodsName).putExtra("gp_price", goodsVipPrice));
    }

    private Intent chatIntent(Context context, UdeskConfig config) {
        sConfig = config;
        return new Intent().setClassName(context, "com.cyrirex.hkfight.kefu.ChatActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * These getters give empty strings, sendCustomerOrder does nothing and unread counts are
     * always 0 here; the SDK returns its init settings and reaches its server.
     */
    public String getDomain(Context context) {
        return "";
    }

    public String getAppkey(Context context) {
        return "";
    }

    public String getAppId(Context context) {
        return "";
    }

    public void sendCustomerOrder(String domain, String appkey, String sdkToken, String appId, JSONObject order) {
    }

    public int getCurrentConnectUnReadMsgCount(Context context, String sdkToken) {
        return 0;
    }
}
