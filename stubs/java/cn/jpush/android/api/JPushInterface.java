// Stand-in for the JPush SDK's JPushInterface: records the alias and reports success; nothing reaches a push server.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    private static volatile String sAlias;

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        sAlias = alias;
        // This stub calls back at once, while JPush calls back asynchronously.
        if (callback != null) callback.gotResult(0, alias, tags);
    }

    /** The alias last set by the app. */
    public static String getAlias() {
        return sAlias;
    }
}
