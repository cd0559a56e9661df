/*
 * Pager adapter that shows one zoomable network image per URL in the array. Each page is inflated
 * on demand, filled through ImageUtil, added to the container and returned as its own key, and
 * tapping an image closes the hosting activity.
 */
package com.cyrirex.hkfight.adapter.viewpager;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.weight.scaleimage.PhotoView;

public class BigImageAdapter extends PagerAdapter {
    private Context mContext;
    private String[] mList;

    public BigImageAdapter(String[] mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null array yields zero pages instead of failing.
        return mList == null ? 0 : mList.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the inflated view itself as the page key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.item_big_image, null);
        PhotoView photoView = view.findViewById(R.id.photoView);
        ImageUtil.loadNet(mContext, photoView, mList[position]);
        // The cast requires the adapter to have been built with an Activity context.
        photoView.setClickListener(() -> ((Activity) mContext).finish());

        container.addView(view);
        return view;
    }
}
