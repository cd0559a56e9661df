/*
 * Splash screen that fetches an opening ad and then forwards to MainActivity. loadData sends a
 * signed request. MainActivity opens at once on error, on an ad with no positive seconds or a
 * status other than 1, or on an ad whose category is not 1. For a category-1 ad the picture is
 * shown and a Handler counts down once per second from the ad's seconds, updating the skip label,
 * then opens MainActivity; tapping the label cancels the pending tick and opens it immediately.
 * onDestroy removes pending ticks so none fires after the activity is gone.
 */
package com.cyrirex.hkfight.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.hkfight.MainActivity;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.net.OpenAd;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.statusbar.StatusBarUtil;

import java.util.TreeMap;

public class SplashActivity extends BaseActivity {

    ImageView ivImage;
    TextView tv_time;

    /**
     * Countdown value in seconds; replaced by the ad's seconds before the first tick.
     */
    private int time = 60;
    /**
     * Each message with what 1 is one tick. Example with seconds 3: the ticks at 1 s and 2 s show
     * "2 跳过" and "1 跳过", and the tick at 3 s finds time at 1 and launches MainActivity, so the
     * main screen opens three seconds after the countdown starts.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (time > 1) {
                time--;
                tv_time.setText(time + " 跳过");
                mHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                MainActivity.launch(mActivity);
            }
            return false;
        }
    });


    public static void launch(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, SplashActivity.class));
        mActivity.finish();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setDarkMode(this);
    }


    @Override
    protected int getBaseLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    protected int getToolbarLayout() {
        return -1;
    }

    @Override
    public void loadData() {
        TreeMap<String, String> params = new TreeMap<>();
        // The sign is computed over the parameters before it is added, so it covers the otherwise
        // empty sorted map.
        params.put("sign", SignUtil.getMd5(params));
        RxHttp<BaseResult<OpenAd>> rxHttp = new RxHttp<>();
        rxHttp.send(ApiManager.getService()
                        .getAd(params),
                new Response<BaseResult<OpenAd>>(mActivity, 6) {
                    @Override
                    public void onSuccess(BaseResult<OpenAd> model) {
                        OpenAd data = model.data;
                        // Either condition alone skips the ad: seconds of 0 or below, or any
                        // status other than 1.
                        if (data.seconds <= 0 || data.status != 1) {//无广告，直接进入首页
                            MainActivity.launch(mActivity);
                        } else {
                            if (data.category == 1) {//展示广告图并开始倒计时
                                // The label shows no countdown text until the first tick one
                                // second later.
                                time = data.seconds;
                                ImageUtil.loadNet(mContext, ivImage, data.pic);
                                mHandler.sendEmptyMessageDelayed(1, 1000);
                            } else {
                                // Hides the skip label for a non-image ad before leaving.
                                tv_time.setVisibility(View.GONE);
                                MainActivity.launch(mActivity);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MainActivity.launch(mActivity);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing what-1 messages stops a queued tick from launching MainActivity after destroy;
        // the handler is then dropped.
        if (mHandler != null) {
            mHandler.removeMessages(1);
        }
        mHandler = null;
    }

    /**
     * A tap on the countdown text skips the ad. The pending tick is dropped, so the main screen
     * opens once.
     */
    public void onClick() {
        mHandler.removeMessages(1);
        MainActivity.launch(mActivity);
    }
}
