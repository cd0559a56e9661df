/*
 * Builds a merchant's shop home page as tabs, one per goods category. loadData requests the
 * merchant's categories. On success it creates a MerchantGoodsFragment for each category with this
 * merchant id and that category's type id, places them in a pager backed by the child fragment
 * manager, and links the tab bar to it. Titles and fragments are kept in two parallel lists that
 * match index for index.
 */
package com.cyrirex.hkfight.ui.fragment.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.viewpager.MerchantPagerAdapter;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.net.HomeCategory;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import butterknife.BindView;

public class ShophomeFragment extends BaseFragment { //店铺首页


    private int merchant_id;  //商家id

    private int type;
    @BindView(R.id.tab_hot)
    TabLayout tabHot;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    List<BaseFragment> mFragment;
    List<String> mTitle;

    public static ShophomeFragment newInstance(int merchant_id) {
        ShophomeFragment fragment = new ShophomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("merchant_id", merchant_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle bundle) {
        // merchant_id must be read here, because loadData sends it both in the request and to
        // every page it creates.
        merchant_id = getArguments().getInt("merchant_id");

    }

    @Override
    public void loadData() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("merchant_id",merchant_id+"");
        // The sign is computed over the sorted user_id and merchant_id entries, then added.
        params.put("sign", SignUtil.getMd5(params));
        new RxHttp<BaseListResult<HomeCategory>>().send(ApiManager.getService().getMerchantCategory(params),
                new Response<BaseListResult<HomeCategory>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<HomeCategory> result) {
                        // Both lists are rebuilt on each success, so a repeated load replaces the
                        // tabs instead of appending to them.
                        mTitle = new ArrayList<>();
                        mFragment = new ArrayList<>();
                        for (HomeCategory category : result.data) {
                            mTitle.add(category.getType_name());
                            mFragment.add(MerchantGoodsFragment.newInstance(merchant_id,category.getType_id()));
                        }
                        // The child fragment manager is used because these pages are nested inside
                        // this fragment.
                        viewpager.setAdapter(new MerchantPagerAdapter(getChildFragmentManager(), mFragment, mTitle));
                        tabHot.setupWithViewPager(viewpager);
                        // Keeps every other tab alive, for example a limit of 2 with 3 categories;
                        // ViewPager raises any value below 1 to 1, which covers one or zero
                        // categories.
                        viewpager.setOffscreenPageLimit(mTitle.size() - 1);
                    }


                });

    }


    @Override
    public int setLayout() {
        return R.layout.fragment_merchant_home;
    }
}
