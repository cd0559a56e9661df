/*
 * Coupon screen with two tabs, each a CouponCenterFragment created with a different type constant,
 * shown in a ViewPager that is linked to a TabLayout. The binding class fills viewpager and
 * tablayout. initView sets the title. loadData builds the fragments, the titles and the adapter,
 * links the tabs and then resizes each tab through reflection. onResume and onPause report the
 * start and end of the page to MobclickAgent analytics under the same page name.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.viewpager.GoodsDetailPagerAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.ui.fragment.home.CouponCenterFragment;
import com.cyrirex.hkfight.util.DpUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CouponCenterActivity extends BaseActivity {

    /**
     * Assigned by CouponCenterActivity_ViewBinding rather than in this class.
     */
    ViewPager viewpager;
    TabLayout tablayout;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private GoodsDetailPagerAdapter adapter;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, CouponCenterActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("领劵中心");
    }

    @Override
    public void loadData() {
        // Fragment order must match the title order below, because the adapter pairs the two lists
        // by index.
        fragmentList.add(CouponCenterFragment.newInstance(CouponCenterFragment.HK_FIGHT));
        fragmentList.add(CouponCenterFragment.newInstance(CouponCenterFragment.SHOP));

        List<String> titleList = new ArrayList<>();
        titleList.add("港拼");
        titleList.add("商家");

        adapter = new GoodsDetailPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewpager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's pages, so it has to follow
        // setAdapter.
        tablayout.setupWithViewPager(viewpager);
        // Called after the tabs exist, so the tab strip has children to adjust.
        reflex(tablayout);
    }

    /**
     * 利用反射根据文本长度设定下划线长度
     *
     * @param tabs 要调整的TabLayout
     */
    public void reflex(final TabLayout tabs) {
        // Posting defers the work until the TabLayout has been laid out, so tab widths are usually
        // known by then.
        tabs.post(new Runnable() {
                      @Override
                      public void run() {
                          try {
                              //拿到tabLayout的mTabStrip属性
                              LinearLayout mTabStrip = (LinearLayout) tabs.getChildAt(0);

                              int dp10 = DpUtil.dip2px(tabs.getContext(), 10);

                              for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                                  View tabView = mTabStrip.getChildAt(i);

                                  //拿到tabView的mTextView属性
                                  Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                                  // The field is private, so access must be opened before reading
                                  // it.
                                  mTextViewField.setAccessible(true);

                                  TextView mTextView = (TextView) mTextViewField.get(tabView);

                                  // Clearing the padding lets the tab's width follow its content.
                                  tabView.setPadding(0, 0, 0, 0);

                                  //字多宽线就多宽，所以测量mTextView的宽度
                                  int width = 0;
                                  width = tabView.getWidth();
                                  // A width of zero means the tab has not been laid out yet, so it
                                  // is measured unconstrained and the text's measured width is
                                  // used.
                                  if (width == 0) {
                                      tabView.measure(0, 0);
                                      width = mTextView.getMeasuredWidth();
                                  }

                                  //设置tab左右间距
                                  LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                                  // Each side gets half the gap between tab width and text width,
                                  // for example tab 200 px and text 80 px gives (200 - 80) / 2 =
                                  // 60 px.
                                  params.leftMargin = (width - mTextView.getWidth()) / 2;
                                  params.rightMargin = (width - mTextView.getWidth()) / 2;
                                  tabView.setLayoutParams(params);

                                  tabView.invalidate();
                              }

                          } catch (NoSuchFieldException e) {
                              e.printStackTrace();
                          } catch (IllegalAccessException e) {
                              e.printStackTrace();
                          }
                      }
                  }
        );
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd so the analytics tool can pair the
        // two calls.
        MobclickAgent.onPageStart("领劵中心"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("领劵中心");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }
}
