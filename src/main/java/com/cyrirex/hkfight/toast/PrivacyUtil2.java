/*
 * Shows the same two-button dialog layout as PrivacyUtil, but with plain caller-supplied title,
 * body and button texts and no clickable spans. Confirm reports 1 and cancel reports 0 to the
 * listener, and then the dialog closes.
 */
package com.cyrirex.hkfight.toast;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.hkfight.R;

public class PrivacyUtil2 {

    /**
     * Static, so a newer dialog replaces the one the older buttons would dismiss.
     */
    private static Dialog dialog;

    public static void showTwo(Context context, String title, String content, String cancel, String commit, final CenterPopUtil.ClickListener listener) {
        View mView = View.inflate(context, R.layout.pop_privacy_btn2, null);
        dialog = DialogUtils.getCenterDialog(context, mView, false);
        TextView tv_title = mView.findViewById(R.id.tv_title);
        TextView tv_content = mView.findViewById(R.id.tv_content);
        TextView tv_cancel = mView.findViewById(R.id.tv_cancel);
        TextView tv_sure = mView.findViewById(R.id.tv_sure);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_cancel.setText(cancel);
        tv_sure.setText(commit);
        // The result goes to the listener before the dialog is dismissed and its reference is
        // cleared.
        tv_sure.setOnClickListener(v -> {
            listener.commit(1);
            dialog.dismiss();
            dialog = null;
        });
        tv_cancel.setOnClickListener(v -> {
            listener.commit(0);
            dialog.dismiss();
            dialog = null;
        });
    }
}
