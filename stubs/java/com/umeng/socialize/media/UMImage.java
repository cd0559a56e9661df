// Stand-in for U-Share's UMImage: holds an image (URL, resource or bitmap) and its thumbnail.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;

public class UMImage {
    private final Object mImage;
    private UMImage mThumb;

    public UMImage(Context context, String url) {
        mImage = url;
    }

    public UMImage(Context context, @DrawableRes int resId) {
        mImage = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mImage = bitmap;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
