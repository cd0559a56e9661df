// Stand-in for the Udesk SDK's FunctionMode: an extra function button of the chat.
package cn.udesk.model;

import android.support.annotation.DrawableRes;

public class FunctionMode {
    private final String mName;
    private final int mId;
    private final int mIconSrc;

    public FunctionMode(String name, int id, @DrawableRes int iconSrc) {
        mName = name;
        mId = id;
        mIconSrc = iconSrc;
    }

    public String getName() {
        return mName;
    }

    public int getId() {
        return mId;
    }

    public int getIconSrc() {
        return mIconSrc;
    }
}
