/*
 * Fetches one platform text from the server, chosen by the textType extra, and renders it as HTML
 * in a WebView. initView reads the type, with 1 as the default, picks the title and finds the
 * view. loadData then sends a signed request carrying that type. A success loads the returned
 * content; a failure shows the error view.
 */
package com.cyrirex.hkfight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.net.AppText;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * 平台文本（getAppText）：1 服务协议，3 关于我们，5 会员说明，6 隐私政策
 */
public class WebViewTextActivity extends BaseActivity {

    /**
     * Set in initView and used later by the response callback, so initView must run before
     * loadData.
     */
    private WebView webView;
    private int textType;

    public static void launch(Context context, int textType) {
        context.startActivity(new Intent(context, WebViewTextActivity.class).putExtra("textType", textType));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        textType = getIntent().getIntExtra("textType", 1);
        // Any type other than 3, 5 or 6 falls back to the 服务协议 title, e.g. 2 also shows 服务协议.
        setBackTitle(textType == 3 ? "关于我们" : textType == 5 ? "会员说明" : textType == 6 ? "隐私政策" : "服务协议");
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void loadData() {
        showProress();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("text_type", "" + textType);
        // The sign is computed before it is put in the map, so it covers only text_type; TreeMap
        // iterates its keys in sorted order.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<AppText>>().send(ApiManager.getService().getAppText(map),
                new Response<BaseResult<AppText>>(isLoad, mContext) {
                    @Override
                    public void onSuccess(BaseResult<AppText> result) {
                        showContent();
                        // Flips the flag that is passed into Response on the next call to
                        // loadData.
                        isLoad = true;
                        // A missing data object or missing content renders an empty page instead
                        // of throwing.
                        String content = result.data == null || result.data.content == null ? "" : result.data.content;
                        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Thrown errors get a fixed retry message, while onErrorShow shows the
                        // server's own message.
                        showError("加载失败，点击重试");
                    }
                });
    }
}
