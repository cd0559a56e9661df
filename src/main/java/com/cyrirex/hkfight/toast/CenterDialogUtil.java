/*
 * Builds centered modal dialogs from inflated layouts. Each static method inflates a layout and
 * passes it to DialogUtils.getCenterDialog to get a Dialog. It then finds the layout's views,
 * fills in text or an image, and attaches click handlers that call the caller's callback before
 * dismissing. The class keeps no fields, so calls share no state and can run in any order. The
 * callback types come from CenterPopUtil for show and showTwo, and from this class's
 * onSelectListener or OnSureClickListener elsewhere.
 */
package com.cyrirex.hkfight.toast;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.listener.OnSureClickListener;

/**
 * Each dialog's handlers dismiss that dialog, so showing a second dialog does not change what the
 * first one's buttons close.
 */
public class CenterDialogUtil {

    /**
     * 为什么要认证
     */
    public static void showWhyRealNameDialog(Context context, final onSelectListener listener) {
        final View popView = View.inflate(context, R.layout.pop_center_why_realname, null);
        // This passes false as the third argument, like showCommitSuccess and showBulletin; show,
        // showIntegralRule and showTwo use the two-argument form instead.
        Dialog dialog = DialogUtils.getCenterDialog(context, popView, false);
        TextView tv_sure = popView.findViewById(R.id.tv_sure);
        // The listener parameter is never called here.
        tv_sure.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    public static void showCommitSuccess(Context context, OnSureClickListener listener) {
        final View popView = View.inflate(context, R.layout.pop_commit_success, null);
        Dialog dialog = DialogUtils.getCenterDialog(context, popView,false);
        TextView tv_login = popView.findViewById(R.id.tv_login);
        tv_login.setOnClickListener(v ->{
            // The null check makes the listener optional here: passing null still gives a working
            // button that only closes the dialog.
            if (listener != null){
                listener.onSure();
            }
            // Dismiss comes after the listener runs, so onSure sees the dialog still showing.
            dialog.dismiss();
        });
    }
    /**
     * 公告弹窗显示
     */
    public static void showBulletin(Context context, String content) {
        final View popView = View.inflate(context, R.layout.pop_center_bulletin, null);
        Dialog dialog = DialogUtils.getCenterDialog(context, popView,false);
        TextView tv_content = popView.findViewById(R.id.tv_content);
        ImageView iv_close = popView.findViewById(R.id.iv_close);
        // The content is set as a plain String, so any markup shows literally, unlike
        // showIntegralRule, which parses it.
        tv_content.setText(content);
        iv_close.setOnClickListener(v -> {
                    dialog.dismiss();
                }
        );
    }

    //设置点击和取消点击对外暴露接口
    public static void show(Context context, String url, CenterPopUtil.onSelectListener listener) {
        final View popView = View.inflate(context, R.layout.pop_center_image, null);
        Dialog dialog = DialogUtils.getCenterDialog(context, popView);
        ImageView iv_close = popView.findViewById(R.id.iv_close);
        ImageView iv_image = popView.findViewById(R.id.iv_image);
        ImageUtil.load(context, iv_image, url);
        iv_close.setOnClickListener(v -> {
                    dialog.dismiss();
                }
        );
        // Tapping the image itself counts as the confirm action; the listener is called without a
        // null check, so callers must pass one.
        iv_image.setOnClickListener(v -> {
                    listener.commit();
                    dialog.dismiss();
                }
        );
    }

    public static void showIntegralRule(Context context, String content){
        final View popView = View.inflate(context, R.layout.pop_center_integral_rule, null);
        Dialog dialog = DialogUtils.getCenterDialog(context, popView);
        ImageView iv_close = popView.findViewById(R.id.iv_close);
        TextView tv_content = popView.findViewById(R.id.tv_content);
        // Html.fromHtml turns markup into styled text, so content such as "<b>10</b> points" shows
        // a bold 10 with the tags hidden.
        tv_content.setText(Html.fromHtml(content));
        iv_close.setOnClickListener(v -> {
                    dialog.dismiss();
                }
        );
    }
    public static void showTwo(final Context context, String title, String content, String cancel, String sure, CenterPopUtil.ClickListener clickListener) {
        final View popView = View.inflate(context, R.layout.pop_one_btn2, null);
        Dialog dialog = DialogUtils.getCenterDialog(context, popView);
        TextView tv_title = popView.findViewById(R.id.tv_title);
        TextView tv_content = popView.findViewById(R.id.tv_content);
        TextView tv_cancel = popView.findViewById(R.id.tv_cancel);
        TextView tv_sure = popView.findViewById(R.id.tv_sure);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_cancel.setText(cancel);
        tv_sure.setText(sure);
        // The sure button reports flag 1 and the cancel button flag 0. The callback runs before
        // dismiss, and a null clickListener throws on the first tap.
        tv_sure.setOnClickListener(v -> {
                    clickListener.commit(1);
                    dialog.dismiss();
                }
        );
        tv_cancel.setOnClickListener(v -> {
                    clickListener.commit(0);
                    dialog.dismiss();
                }
        );
    }

    /**
     * This is the parameter type of showWhyRealNameDialog and is separate from
     * CenterPopUtil.onSelectListener, which has a no-argument commit.
     */
    public interface onSelectListener {
        void onFinish(String str);
    }
}
