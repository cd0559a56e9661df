/*
 * Guide screen that decides, when its data load runs, whether to show the onboarding pages or move
 * on. It closes itself if it was only brought to the front of a running task. It jumps to
 * SplashActivity when GlobalParam.getFirstUse() returns true. Otherwise it fills the ViewPager
 * with three guide images through GuideViewPagerAdapter. The viewpager field is filled by
 * GuideActivity_ViewBinding.
 */
package com.cyrirex.hkfight.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.viewpager.GuideViewPagerAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.util.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    /**
     * Set by GuideActivity_ViewBinding and set back to null by its unbind.
     */
    ViewPager viewpager;

    /**
     * Finishes the calling activity, so it leaves the back stack once the guide starts.
     */
    public static void launch(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, GuideActivity.class));
        mActivity.finish();
    }

    @Override
    protected void setStatusBar() {
        // Transparent status bar in light mode over the guide images.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
    }


    @Override
    protected int getBaseLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getToolbarLayout() {
        return -1;
    }

    @Override
    public void loadData() {
        // 应用已在运行、只是被带到前台时，直接关闭本页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // When getFirstUse is true the pages are skipped; SplashActivity.launch also finishes this
        // activity.
        if (GlobalParam.getFirstUse()) {
            SplashActivity.launch(mActivity);
            return;
        }
        // Page order follows list order: guide1, guide2, guide3.
        List<Integer> imgIds = new ArrayList<>();
        imgIds.add(R.mipmap.guide1);
        imgIds.add(R.mipmap.guide2);
        imgIds.add(R.mipmap.guide3);
        viewpager.setAdapter(new GuideViewPagerAdapter(this, imgIds));
    }


}
