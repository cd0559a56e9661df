/*
 * Shows the shop description HTML in a WebView. The text can be set before or after the view
 * exists, because initView and setData both try to render it.
 */
package com.cyrirex.hkfight.ui.fragment.home;

import android.os.Bundle;
import android.webkit.WebView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseFragment;

/**
 * 店铺简介：店铺详情返回的 desc（html）显示在 web_view
 */
public class ShopIntroFragment extends BaseFragment {

    WebView web_view;
    private String desc;

    public static ShopIntroFragment newInstance(int type) {
        ShopIntroFragment fragment = new ShopIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_shop_intro;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        show();
    }

    public void setData(String desc) {
        this.desc = desc;
        show();
    }

    private void show() {
        // For example, if setData runs before the view is ready, nothing renders until initView
        // calls show; a later setData replaces the page.
        if (web_view != null && desc != null) {
            web_view.loadDataWithBaseURL(null, desc, "text/html", "utf-8", null);
        }
    }
}
