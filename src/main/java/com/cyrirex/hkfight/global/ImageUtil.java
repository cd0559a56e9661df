/*
 * Static helpers that wrap Glide so every screen loads images with the same options. The network
 * loaders differ only in their RequestOptions: placeholder only, rounded, circular avatar or
 * center-cropped product. Each of them uses the same drawable for the placeholder and for errors.
 * load and loadLocal apply no options at all.
 */
package com.cyrirex.hkfight.global;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.util.DpUtil;

import java.io.File;

/**
 * Glide 加载图片：网络图用 image_default 占位，头像用 avatar_default 并裁成圆形
 */
public class ImageUtil {

    /**
     * 原样加载，无占位图
     */
    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadNet(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.image_default).error(R.mipmap.image_default))
                .into(imageView);
    }

    /**
     * 圆角（5dp）
     */
    public static void loadNetRound(Context context, ImageView imageView, String url) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap; the
        // radius is 5dp converted to pixels for the device.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DpUtil.dip2px(context, 5)))
                        .placeholder(R.mipmap.image_default).error(R.mipmap.image_default))
                .into(imageView);
    }

    public static void loadAvatar(Context context, ImageView imageView, String url) {
        // circleCropTransform crops the image to a circle, and the avatar drawable stands in while
        // loading and on error.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.avatar_default).error(R.mipmap.avatar_default))
                .into(imageView);
    }

    /**
     * 商品图：居中裁剪
     */
    public static void loadProduct(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.image_default).error(R.mipmap.image_default))
                .into(imageView);
    }

    /**
     * 本地文件
     */
    public static void loadLocal(Context context, ImageView imageView, String path) {
        // Loads the file at path through a File model; no placeholder or error image is set.
        Glide.with(context).load(new File(path)).into(imageView);
    }
}
