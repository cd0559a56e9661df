/*
 * Small input helpers. One copies plain text to the system clipboard, and the other hides the soft
 * keyboard for whichever view in the activity holds focus, through KeyboardUtils.
 */
package com.cyrirex.hkfight.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

public class KeyBoardUtil {

    /**
     * 复制文本到剪贴板
     */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 隐藏当前焦点控件的软键盘
     */
    public static void hideInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window to hide the keyboard from, so nothing happens.
        if (view != null) {
            KeyboardUtils.hideKeyboard(view);
        }
    }
}
