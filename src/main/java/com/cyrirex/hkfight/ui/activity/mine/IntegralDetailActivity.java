/*
 * Shows the user's points summary with a sticky header and two tabs of point records. initView
 * builds two IntegralDetailFragment pages paired with the income and expense titles, attaches them
 * to the ViewPager and TabLayout, and then adjusts tab spacing through reflex. loadData requests
 * the first page of point records and, on success, fills the six summary TextViews from the
 * response. The right title button opens SignRecordActivity.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.viewpager.GoodsDetailPagerAdapter;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.base.CheckPermissionActivity;
import com.cyrirex.hkfight.bean.net.IntegralDetail;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.fragment.mine.IntegralDetailFragment;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.PhotoUtils;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.StickyNestedScrollLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import butterknife.BindView;

public class IntegralDetailActivity extends CheckPermissionActivity {


    @BindView(R.id.tv_canuse)
    TextView tvCanuse;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_noCanUse)
    TextView tvNoCanUse;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Pages in tab order; index i pairs with title i in initView.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private GoodsDetailPagerAdapter adapter;
    @BindView(R.id.nestedScrollview)
    NestedScrollView nestedScrollview;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rootView)
    StickyNestedScrollLayout rootView;


    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, IntegralDetailActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("积分明细");
        setRightText("签到记录");
        // Gives StickyNestedScrollLayout a header retain height of 45dp converted to pixels.
        rootView.setHeaderRetainHeight(DpUtil.dip2px(mActivity, 45));

        // Argument 1 goes with the first title and 2 with the second, so the order of these adds
        // must match the title list.
        fragmentList.add(IntegralDetailFragment.newInstance(1));
        fragmentList.add(IntegralDetailFragment.newInstance(2));

        List<String> title = new ArrayList<>();
        title.add("积分收入");
        title.add("积分支出");
        adapter = new GoodsDetailPagerAdapter(getSupportFragmentManager(), fragmentList, title);

        viewpager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page and takes the tab text from the
        // adapter.
        tablayout.setupWithViewPager(viewpager);

        // Must follow setupWithViewPager so that the tab views it adjusts already exist.
        reflex(tablayout);
    }

    @Override
    public void loadData() {
        // Requests page 1 with 10 entries; TreeMap sorts the keys, and the map is signed before
        // "sign" is inserted.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("count",10+"");
        map.put("page", 1+"");
        map.put("categoty", "1");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp().send(ApiManager.getService().getIntegralList(map),
                new Response<IntegralDetail>(isLoad,mActivity) {
                    @Override
                    public void onSuccess(IntegralDetail result) {
                        // Leaves the loading state before the data is written; on error the
                        // message is shown instead.
                        showContent();
                        // The summary sits in the response's data field.
                        setData(result.data);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });

    }

    /**
     * Each figure is formatted with %s, so whatever the getter returns is printed as text after
     * its label.
     */
    private void setData(IntegralDetail data) {
        tvCanuse.setText(String.format("可用积分：%s", data.getCanUse()));
        tvShop.setText(String.format("购物：%s", data.getShopping()));
        tvSign.setText(String.format("签到：%s", data.getSign()));
        tvNoCanUse.setText(String.format("待存入：%s", data.getNoCanUse()));
        tvShare.setText(String.format("分享：%s", data.getShare()));
        tvEvaluation.setText(String.format("评价：%s", data.getEvaluation()));
    }


    /**
     * Works by reflection on the private mTextView of each tab view; if that field is absent, the
     * exception is printed and the loop stops at that tab.
     */
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp10 =DpUtil.dip2px(tabLayout.getContext(), 10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so that only the margins set below create the
                        // spacing.
                        tabView.setPadding(0, 0, 0, 0);

                        //取tabView的宽度，未布局时改用测量后mTextView的宽度
                        int width = 0;
                        width = tabView.getWidth();
                        if (width == 0) {
                            tabView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距 注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each side gets half of the spare width: a 200px tab with 120px text gets
                        // 40px margins on both sides. Integer division drops an odd pixel.
                        params.leftMargin =  (width - mTextView.getWidth()) / 2 ;
                        params.rightMargin = (width - mTextView.getWidth()) / 2 ;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();

        // The right text set in initView opens the sign-in record screen.
        tv_right.setOnClickListener(view ->
              SignRecordActivity.launch(mActivity));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_detail;
    }

    /**
     * Opens the picture picker once the base class reports that permissions are granted.
     */
    @Override
    public void permissionGranted() {
        PhotoUtils.getInstance().selectPic(mActivity);
    }


}
