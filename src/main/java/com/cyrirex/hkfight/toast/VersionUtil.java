/*
 * Shows a centered dialog announcing a new app version with its number and description. Its update
 * button opens a store page through an ACTION_VIEW intent. When isModify is true the close icon is
 * hidden, which leaves no button in this dialog that dismisses it.
 */
package com.cyrirex.hkfight.toast;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.net.VersionBean;

/**
 * 版本更新提示dialog
 */
public class VersionUtil {
    private static Dialog dialog;

    public static void showVersionDialog(Context context, VersionBean model) {
        View dialogView = View.inflate(context, R.layout.pop_center_version, null);
        // The third argument is the negation of isModify, so a forced update passes false and an
        // optional one passes true.
        dialog = DialogUtils.getCenterDialog(context, dialogView, !model.isModify());
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        TextView tvVersion = dialogView.findViewById(R.id.tv_version);
        TextView tvName = dialogView.findViewById(R.id.tv_name);
        TextView tvLogin = dialogView.findViewById(R.id.tv_login);//立即更新
        tvVersion.setText("发现新版本" +model.version_no);
        tvName.setText(model.intro);
        if (model.isModify()){
            ivClose.setVisibility(View.GONE);
        }else {
            ivClose.setVisibility(View.VISIBLE);
        }
        ivClose.setOnClickListener(view -> {
            dialog.dismiss();
        });
        // Starts the view intent but leaves the dialog showing, so returning to the app finds it
        // still open.
        tvLogin.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://android.myapp.com/myapp/detail.htm?apkName=com.cyrirex.hkfight&ADTAG=mobile");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        });
    }

}
