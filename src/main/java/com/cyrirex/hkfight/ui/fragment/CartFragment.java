/*
 * Hosts the cart screen: an optional title bar, a two-tab bar for the delivery mode and one
 * CartGoodsFragment child placed in a container. Switching tabs does not swap fragments; the
 * listener calls setType on the same child, which clears its selection and recomputes its total.
 * The "type" argument set by newInstance only decides whether the title bar is shown. initView
 * must run before any tab is selected, because the listener reads the child field that initView
 * assigns.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.viewpager.GoodsDetailPagerAdapter;
import com.cyrirex.hkfight.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class CartFragment extends BaseFragment {

    /**
     * Only NOT_TITLE changes anything: it hides the title bar, and any other value leaves it as
     * laid out.
     */
    public static final int NOT_TITLE = 0;
    public static final int HAVA_TITLE = 1;

    @BindView(R.id.viewpager)
    FrameLayout viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    private GoodsDetailPagerAdapter adapter;

    CartGoodsFragment fragment;

    private int type;

    /**
     * The value is stored in the arguments so initView can read it back after the fragment is
     * recreated.
     */
    public static CartFragment newInstance(int type) {
        CartFragment fragment = new CartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_cart;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        type = getArguments().getInt("type");
        // Only GONE is ever set here, so the title bar stays visible unless the layout hides it.
        if (type == NOT_TITLE) {
            llTitle.setVisibility(View.GONE);
        }
        List<String> tabName = new ArrayList<>();
        tabName.add("自提");
        tabName.add("直邮");
        // The listener tells the tabs apart by this text, so the labels here and the strings
        // compared in onTabSelected must stay identical.
        tablayout.addTab(tablayout.newTab().setText("自提"));
        tablayout.addTab(tablayout.newTab().setText("直邮"));
        // The child starts as delivery type 0 (MENTION), matching the first tab being selected
        // when tabs are added; a recreated fragment keeps the child restored with it.
        fragment = (CartGoodsFragment) getChildFragmentManager().findFragmentById(R.id.viewpager);
        if (fragment == null) {
            fragment = CartGoodsFragment.newInstance(CartGoodsFragment.MENTION);
            getChildFragmentManager().beginTransaction().add(R.id.viewpager, fragment).commit();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each selection calls setType on the shared child, so switching mode always drops the
        // checks made in the other mode.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String tabTag = tab.getText().toString();
                if ("自提".equals(tabTag)) {
                    fragment.setType(CartGoodsFragment.MENTION);
                } else if ("直邮".equals(tabTag)) {
                    fragment.setType(CartGoodsFragment.DIRECT_MAIL);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Nothing is fetched here; the child fragment loads the cart itself.
     */
    @Override
    public void loadData() {
    }
}
