/*
 * Dialog built from a layout and theme supplied by the caller. The shorter constructor passes a
 * null message, so the layout's own text stays.
 */
package com.cyrirex.hkfight.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.cyrirex.hkfight.R;

/**
 * 加载中对话框，布局里的 tv_content 显示提示文字
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme, int layoutId) {
        this(context, theme, layoutId, null);
    }

    public LoadingDialog(Context context, int theme, int layoutId, String msg) {
        super(context, theme);
        setContentView(layoutId);
        TextView tvMsg = findViewById(R.id.tv_content);
        // The layout may lack tv_content, so both the view and msg are checked before setting
        // text.
        if (msg != null && tvMsg != null) {
            tvMsg.setText(msg);
        }
    }
}
