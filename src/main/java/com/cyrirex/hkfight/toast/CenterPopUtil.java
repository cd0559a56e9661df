/*
 * Shows content in a centered PopupWindow from PopupUtils.showViewAtCenter, which receives the
 * host Window and a parent view along with the inflated layout. Each method fills the popup's
 * views and attaches click handlers that notify a callback and then dismiss that popup. The class
 * keeps no fields, so calls are independent. It also declares the two callback interfaces that
 * CenterDialogUtil reuses: a no-argument one for single actions and one whose int flag tells which
 * of two buttons was pressed.
 */
package com.cyrirex.hkfight.toast;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.global.ImageUtil;

/**
 * Each popup's handlers dismiss that popup, so a newer popup does not change what an older one's
 * buttons close.
 */
public class CenterPopUtil {

    //设置点击和取消点击对外暴露接口
    public static void show(Context context, Window window, String url, View parent, final onSelectListener listener) {
        final View popView = View.inflate(context, R.layout.pop_center_image, null);
        PopupWindow popupWindow = PopupUtils.showViewAtCenter(context, popView, window, parent);
        ImageView iv_close = popView.findViewById(R.id.iv_close);
        ImageView iv_image = popView.findViewById(R.id.iv_image);
        ImageUtil.load(context, iv_image, url);
        iv_close.setOnClickListener(v -> {
                    popupWindow.dismiss();
                }
        );
        // Tapping the image is the confirm action; the listener is called with no null check, so
        // it must be non-null.
        iv_image.setOnClickListener(v -> {
                    listener.commit();
                    popupWindow.dismiss();
                }
        );
    }

    /**
     * 公告弹窗显示
     */
    public static void showBulletin(Context context, String content, Window window, View parent, final onSelectListener listener) {
        final View popView = View.inflate(context, R.layout.pop_center_bulletin, null);
        PopupWindow popupWindow = PopupUtils.showViewAtCenter(context, popView, window, parent);
        TextView tv_content = popView.findViewById(R.id.tv_content);
        ImageView iv_close = popView.findViewById(R.id.iv_close);
        tv_content.setText(content);
        iv_close.setOnClickListener(v -> {
                    popupWindow.dismiss();
                }
        );
    }

    public static void showCommitSuccess(Context context, Window window, View parent, final onSelectListener listener) {
        final View popView = View.inflate(context, R.layout.pop_commit_success, null);
        PopupWindow popupWindow = PopupUtils.showViewAtCenter(context, popView, window, parent);
        TextView tv_login = popView.findViewById(R.id.tv_login);
        tv_login.setOnClickListener(v ->{
            // Unlike CenterDialogUtil.showCommitSuccess, there is no null check here, so a null
            // listener throws when the button is tapped.
            listener.commit();
            popupWindow.dismiss();
        });
    }

    public static void showTwo(final Context context, final Window window, View panent, String title, String content, String cancel, String sure, ClickListener clickListener) {
        final View popView = View.inflate(context, R.layout.pop_one_btn2, null);
        PopupWindow popupWindow = PopupUtils.showViewAtCenter(context, popView, window, panent);
        TextView tv_title = popView.findViewById(R.id.tv_title);
        TextView tv_content = popView.findViewById(R.id.tv_content);
        TextView tv_cancel = popView.findViewById(R.id.tv_cancel);
        TextView tv_sure = popView.findViewById(R.id.tv_sure);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_cancel.setText(cancel);
        tv_sure.setText(sure);
        // The sure button sends 1 and cancel sends 0, and in both cases the callback runs before
        // the popup closes.
        tv_sure.setOnClickListener(v -> {
                clickListener.commit(1);
                popupWindow.dismiss();
        });
        tv_cancel.setOnClickListener(v -> {
                clickListener.commit(0);
                popupWindow.dismiss();
        });
    }

    /**
     * This is used by show and showCommitSuccess here and by CenterDialogUtil.show; commit fires
     * on the confirming tap.
     */
    public interface onSelectListener {
        void commit();
    }
    /**
     * The flag tells the two buttons of showTwo apart: 1 for the sure button and 0 for cancel.
     */
    public interface ClickListener {
        void commit(int flag);
    }
}
