/*
 * Builds and shows dialogs from a ready-made view through one private helper that sets style,
 * gravity, size and cancel behavior. Bottom dialogs use the action-sheet style at full width.
 * Centered dialogs use a transparent-frame style at four fifths of the screen width. The dialog is
 * already showing when it is returned, so callers need not call show.
 */
package com.cyrirex.hkfight.toast;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyrirex.hkfight.R;

/**
 * 生成并显示底部/居中的对话框
 */
public class DialogUtils {

    /**
     * 底部弹出，宽度铺满
     */
    public static Dialog getBottomDialog(Context context, View view) {
        return show(context, view, R.style.ActionSheetDialogStyle, Gravity.BOTTOM, WindowManager.LayoutParams.WRAP_CONTENT, true);
    }

    /**
     * 底部弹出，宽度铺满，高度为屏幕的 3/4（内容是可刷新的列表）
     */
    public static Dialog getBottomDialog1(Context context, View view) {
        // Integer math on pixels: a 1920-pixel-tall screen gives a height of 1440.
        int height = context.getResources().getDisplayMetrics().heightPixels * 3 / 4;
        return show(context, view, R.style.ActionSheetDialogStyle, Gravity.BOTTOM, height, true);
    }

    public static Dialog getCenterDialog(Context context, View view) {
        return getCenterDialog(context, view, true);
    }

    /**
     * 居中显示；cancelable 为 false 时返回键和点外部都关不掉
     */
    public static Dialog getCenterDialog(Context context, View view, boolean cancelable) {
        return show(context, view, R.style.transparentFrameWindowStyle, Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT, cancelable);
    }

    private static Dialog show(Context context, View view, int style, int gravity, int height, boolean cancelable) {
        Dialog dialog = new Dialog(context, style);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // One flag controls both back-key cancel and outside-touch cancel, so the two never
        // differ.
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width follows the gravity, not the caller: BOTTOM means MATCH_PARENT, and anything else
        // means 4/5 of the screen width, e.g. 1080 px gives 864.
        lp.width = gravity == Gravity.BOTTOM ? WindowManager.LayoutParams.MATCH_PARENT
                : context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        lp.height = height;
        // The attributes are set before show, so the dialog first appears at its final size.
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }
}
