/*
 * Keeps one lazily created instance holding the last Toast; ToastShow cancels that toast before
 * making a short one.
 */
package com.cyrirex.hkfight.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 全局提示，新的提示替换正在显示的
 */
public class ToastCommom {
    private static ToastCommom toastCommom;
    private Toast toast;

    public static ToastCommom createToastConfig() {
        if (toastCommom == null) {
            toastCommom = new ToastCommom();
        }
        return toastCommom;
    }

    public void ToastShow(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the toast from holding a reference to an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
