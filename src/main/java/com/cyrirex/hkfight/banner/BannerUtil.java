/*
 * Fills a banner from one semicolon-separated string of image URLs, with one GoodsDetailBanner
 * item per URL. Indicator dots appear only when there are at least two items, pages load their
 * images through ImageUtil and autoplay, and tapping a page opens the full-image viewer with every
 * URL and the tapped index.
 */
package com.cyrirex.hkfight.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.bean.GoodsDetailBanner;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.BigImageActivity;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

public class BannerUtil {
    public static void initBanner(Context context, XBanner banner, String bannerText) {
        // For example, "a;b" gives two items with dots shown, while a string with no ';' gives one
        // item and no dots.
        String[] urls = bannerText.split(";");
        if (urls.length <= 1) {
            banner.setPointsIsVisible(false);
        } else {
            banner.setPointsIsVisible(true);
        }
        List<GoodsDetailBanner> list = new ArrayList<>();
        for (String url : urls) {
            list.add(new GoodsDetailBanner(url));
        }
        banner.setBannerData(R.layout.item_viewpager_goods_detail, list);
        banner.setAutoPlayAble(true);
        banner.loadImage((banner1, model, view, position) -> {
            ImageView imageView = view.findViewById(R.id.image);
            GoodsDetailBanner item = (GoodsDetailBanner) model;
            ImageUtil.loadNet(context, imageView, item.getXBannerUrl());
        });
        banner.setOnItemClickListener((banner1, model, view, position) -> {
            List<String> urlList = new ArrayList<>();
            // The viewer array is rebuilt from each item's logo field on every tap, so its order
            // matches the banner pages and position indexes straight into it.
            for (GoodsDetailBanner banner2 : list) {
                urlList.add(banner2.logo);
            }
            String[] urlArray = new String[urlList.size()];
            urlList.toArray(urlArray);
            BigImageActivity.launch(context, urlArray, position);
        });
    }
}
