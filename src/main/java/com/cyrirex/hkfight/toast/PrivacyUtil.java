/*
 * Shows a two-button consent dialog whose fixed body text has two highlighted, clickable agreement
 * titles, each opening WebViewTextActivity with its own code. The confirm button reports 1 and the
 * cancel button reports 0 through CenterPopUtil.ClickListener, then the dialog closes.
 */
package com.cyrirex.hkfight.toast;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.ui.activity.WebViewTextActivity;

public class PrivacyUtil {

    /**
     * Shared by every call, so a second showTwo replaces the reference that the first dialog's
     * buttons dismiss.
     */
    private static Dialog dialog;

    public static void showTwo(final Context context, String title, String content, String cancel, String commit, final CenterPopUtil.ClickListener listener) {
        final SpannableString ss = new SpannableString("亲爱的用户，为保障您的权益，在注册流程中请阅读并理解《服务协议》和《隐私政策》的条款内容，以了解您的权利和义务。点击同意即表示您已经充分阅读并接受以上协议的内容。阅读过程中，若对相关协议或其中条款有任何疑问，可咨询我们平台的客服。我们将严格按照协议内容执行，尽力为您提供更好的服务");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        // The offsets are fixed character positions that cover the two 《…》 titles, with the end
        // index excluded; any change to the text before them moves the spans off target.
        ss.setSpan(colorSpan, 26, 32, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(colorSpan2, 33, 39, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Opens the page with code 1; updateDrawState keeps ClickableSpan's styling but removes
        // its underline.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewTextActivity.launch(context, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 26, 32, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Same as the first span for the second title, but opening the page with code 6.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewTextActivity.launch(context, 6);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 33, 39, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        View mView = View.inflate(context, R.layout.pop_privacy_btn2, null);
        dialog = DialogUtils.getCenterDialog(context, mView, false);
        TextView tv_title = mView.findViewById(R.id.tv_title);
        TextView tv_content = mView.findViewById(R.id.tv_content);
        TextView tv_cancel = mView.findViewById(R.id.tv_cancel);
        TextView tv_sure = mView.findViewById(R.id.tv_sure);
        tv_title.setText(title);
        tv_content.setText(ss);
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_cancel.setText(cancel);
        tv_sure.setText(commit);
        // The listener is called before the dialog is dismissed and the static reference is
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
