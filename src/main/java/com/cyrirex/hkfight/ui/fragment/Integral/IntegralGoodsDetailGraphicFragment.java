/*
 * Shows HTML goods details in a WebView. The text can arrive before or after the view exists, so
 * initView and setData both call show, and whichever runs second renders it.
 */
package com.cyrirex.hkfight.ui.fragment.Integral;

import android.os.Bundle;
import android.webkit.WebView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseFragment;

/**
 * 商品图文详情：宿主把 html 内容交给 setData，显示在 web_view
 */
public class IntegralGoodsDetailGraphicFragment extends BaseFragment {

    WebView web_view;
    private String html;

    @Override
    public int setLayout() {
        return R.layout.fragment_integral_goods_detail_graphic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        show();
    }

    public void setData(String html) {
        this.html = html;
        show();
    }

    /**
     * Renders only when both the view and the html are set; a later setData replaces the page.
     */
    private void show() {
        if (web_view != null && html != null) {
            web_view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }
}
