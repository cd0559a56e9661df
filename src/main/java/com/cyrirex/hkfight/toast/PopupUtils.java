/*
 * Creates PopupWindows with shared settings and shows them below an anchor, at the bottom or at
 * the center of the screen. getPopup and getPopupNoAnim dim the host window to half alpha as soon
 * as they build a popup. The show methods put alpha back to 1 when the popup is dismissed.
 * getPopupAnim and getWrapAnimPopup do not dim the window; they close their popup when a touch
 * lands outside it.
 */
package com.cyrirex.hkfight.toast;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyrirex.hkfight.R;

public class PopupUtils {

    /**
     * Full-width, animated popup dropped below parentView; this is the one show method that does
     * not return the popup.
     */
    public static void showView(Context context, View view, Window window, View parentView) {
        PopupWindow popupWindow = getPopup(context, view, window);
        popupWindow.showAsDropDown(parentView);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(window, 1f);

            }
        });
    }

    public static PopupWindow showViewAtBottom(Context context, View view, Window window, View parentView) {
        PopupWindow popupWindow = getPopup(context, view, window);
        // With ADJUST_RESIZE, the popup is resized instead of being covered when the soft keyboard
        // opens.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(window, 1f);
            }
        });
        return popupWindow;
    }

    /**
     * Same as the five-argument form, with no callback on dismiss.
     */
    public static PopupWindow showViewAtCenter(Context context, View view, Window window, View parentView) {
        return showViewAtCenter(context, view, window, parentView, null);
    }

    public interface OnMessageDismissListener {
        void onDismiss();
    }

    //popwindow消失的listener
    public static PopupWindow showViewAtCenter(Context context, View view, Window window, View parentView,
                                               final OnMessageDismissListener listener) {
        // The popup is built with getPopupNoAnim, so it does not take touches or focus. The window
        // alpha is restored before the caller's listener runs.
        final PopupWindow popupWindow = getPopupNoAnim(context, view, window);
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(window, 1f);
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        return popupWindow;
    }

    /**
     * Shown below parentView with no offset; Gravity.CENTER is the gravity of showAsDropDown.
     */
    public static PopupWindow showViewBottom(Context context, View view, Window window, View parentView) {

        PopupWindow popupWindow = getPopupNoAnim(context, view, window);

        popupWindow.showAsDropDown(parentView, 0, 0, Gravity.CENTER);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(window, 1f);
            }
        });
        return popupWindow;
    }


    /**
     * Changes the whole host window's alpha, not the popup's: 0.5 dims it and 1 restores it. A
     * popup built here but never shown or dismissed leaves the window dimmed.
     */
    public static void backgroundAlpha(Window window, float bgAlpha) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        window.setAttributes(lp);
    }

    /**
     * 获取一个popup统一处理
     *
     * @param context
     * @param view
     * @param window
     * @return
     */
    public static PopupWindow getPopup(Context context, View view, final Window window) {
        // Full-width popup with the shared animation style. Because it is focusable and has a
        // background drawable, the back key and outside taps dismiss it in the usual PopupWindow
        // way. Dimming happens here, before the caller shows it.
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        backgroundAlpha(window, 0.5f);
        return popupWindow;
    }

    /**
     * 获取一个popup统一处理
     *
     * @param context
     * @param view
     * @param window
     * @return
     */
    public static PopupWindow getPopupNoAnim(Context context, View view, final Window window) {
        // Sized to its content; setTouchable(false) sends touches past the popup, and the content
        // view is also kept out of focus. Outside touch is enabled, and the window is dimmed here
        // as well.
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(false);                   //popupwindow里面的view无法响应touch事件
        popupWindow.setOutsideTouchable(true);

        popupWindow.getContentView().setFocusable(false);
        popupWindow.getContentView().setFocusableInTouchMode(false);

        backgroundAlpha(window, 0.5f);
        return popupWindow;
    }

    /**
     * 获取一个popup统一处理
     *
     * @param context
     * @param view
     * @param window
     * @return
     */
    public static PopupWindow getPopupAnim(Context context, View view, final Window window) {
        // Focusable and touchable, with outside touch turned off; it does not change the window's
        // alpha.
        final PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);

        // An ACTION_OUTSIDE touch closes the popup, and returning false lets normal touch handling
        // go on.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        return popupWindow;
    }

    /**
     * 自适应的popupwindow 并拦截touch事件
     *
     * @param view
     * @return
     */
    public static PopupWindow getWrapAnimPopup(Context context, View view, final Window window) {
        // Set up like getPopupAnim, except that outside touch is enabled.
        final PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        return popupWindow;
    }

}
