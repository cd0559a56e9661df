// Stand-in for the Udesk SDK's UdeskViewMode: "sends" a text by showing it in the chat's message list.
package cn.udesk.aac;

import android.view.ViewGroup;
import android.widget.TextView;

public class UdeskViewMode {
    private final ViewGroup mMessages;

    public UdeskViewMode(ViewGroup messages) {
        mMessages = messages;
    }

    public void sendTxtMessage(String message) {
        TextView tv = new TextView(mMessages.getContext());
        tv.setText(message);
        mMessages.addView(tv);
    }
}
