/*
 * Builds the pages of a first-run guide from a list of drawable resource ids, one image per page.
 * Every page but the last shows a skip button that launches the splash screen. On the last page
 * the skip button is hidden, and tapping the page itself records first use through GlobalParam and
 * then launches the splash screen.
 */
package com.cyrirex.hkfight.adapter.viewpager;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.ui.activity.SplashActivity;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<Integer> imageIds;

    public GuideViewPagerAdapter(Context context, List<Integer> imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);//销毁一个页卡
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // 给ViewPager添加一个页卡,返回和添加值相等的Object
        View view = View.inflate(context, R.layout.item_guide, null);
        ImageView ivImage = view.findViewById(R.id.image);
        ImageView ivSkip = view.findViewById(R.id.iv_tg);
        // With three ids, only position 2 hides the skip button.
        if (position == imageIds.size() - 1) {
            ivSkip.setVisibility(View.GONE);
        }
        // Skipping launches the splash screen without calling GlobalParam.setFirstUse.
        ivSkip.setOnClickListener(v -> {
            SplashActivity.launch((Activity) context);
        });
        // Taps on any page before the last do nothing.
        view.setOnClickListener(v -> {
            if (position == imageIds.size() - 1) {
                GlobalParam.setFirstUse(true);
                SplashActivity.launch((Activity) context);
            }
        });
        // The view is added to the container and returned, so the same object serves as the key in
        // isViewFromObject.
        ivImage.setImageResource(imageIds.get(position));
        // 将View添加到ViewPager
        container.addView(view);
        return view;
    }

}
