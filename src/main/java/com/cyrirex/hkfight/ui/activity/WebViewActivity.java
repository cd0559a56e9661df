/*
 * Shows either a web page or an HTML string in a WebView, chosen by the "type" extra. launch packs
 * title, content and type into the Intent, and initView reads them back to set the title and fill
 * the view. Type 2 renders content as HTML text; any other value, including the default 1 used
 * when the extra is missing, loads content as a URL.
 */
package com.cyrirex.hkfight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;

/**
 * 网页：type 1 打开链接 url，type 2 显示 html 文本
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Shortcut for the URL case: always passes type 1.
     */
    public static void launch(Context context, String title, String url) {
        launch(context, title, url, 1);
    }

    public static void launch(Context context, String title, String content, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        String content = getIntent().getStringExtra("content");
        // A null content becomes an empty string in both branches, so the WebView is never handed
        // null.
        if (getIntent().getIntExtra("type", 1) == 2) {
            webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
        } else {
            // JavaScript is turned on only for remote pages, not for inline HTML.
            webView.getSettings().setJavaScriptEnabled(true);
            // With a plain WebViewClient, link clicks keep loading inside this WebView instead of
            // being handed to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(content == null ? "" : content);
        }
    }
}
