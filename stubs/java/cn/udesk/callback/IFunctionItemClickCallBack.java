// Stand-in for the Udesk SDK's IFunctionItemClickCallBack: a tap on an extra chat function.
package cn.udesk.callback;

import android.content.Context;

import cn.udesk.aac.UdeskViewMode;

public interface IFunctionItemClickCallBack {
    void callBack(Context context, UdeskViewMode viewMode, int idQuicklyReplyItem, String content);
}
