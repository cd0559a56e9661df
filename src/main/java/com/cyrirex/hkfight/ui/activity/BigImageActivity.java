/*
 * Full-screen image viewer started through launch, which passes the URL array and the starting
 * position as intent extras. initView builds the pager and updates the position counter on each
 * page change. It also sets the counter directly for the starting page, because moving to position
 * 0 when that page is already current fires no page-selected event. onClick fetches the current
 * page's image as a bitmap with Glide and reports whether saving it to the gallery worked.
 */
package com.cyrirex.hkfight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.viewpager.BigImageAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.util.image.ImgUtils;

/**
 * 大图浏览：左右翻页，顶部显示「当前/总数」，保存当前图片到相册
 */
public class BigImageActivity extends BaseActivity {

    ViewPager viewpager;
    TextView tv_pic_number;
    private String[] urls;

    public static void launch(Context context, String[] urls, int position) {
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getToolbarLayout() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        urls = getIntent().getStringArrayExtra("urls");
        // An absent extra becomes an empty array, so the adapter, the counter and the save handler
        // never see null.
        if (urls == null) urls = new String[0];
        viewpager.setAdapter(new BigImageAdapter(urls, mActivity));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so page 0 of 5 shows 1/5.
                tv_pic_number.setText((position + 1) + "/" + urls.length);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        viewpager.setCurrentItem(position);
        tv_pic_number.setText((position + 1) + "/" + urls.length);
    }

    public void onClick() {
        // With no images there is nothing to save, and this check also stops urls from being
        // indexed when it is empty.
        if (urls.length == 0) return;
        Glide.with(this).asBitmap().load(urls[viewpager.getCurrentItem()]).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The boolean from saveImageToGallery picks the toast text.
                tsg(ImgUtils.saveImageToGallery(mContext, resource) ? "保存成功" : "保存失败");
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                tsg("保存失败");
            }
        });
    }
}
