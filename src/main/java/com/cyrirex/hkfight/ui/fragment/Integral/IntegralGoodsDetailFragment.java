/*
 * Shows a points-shop product: an auto-playing image banner, name, points cost, struck-through HK$
 * price, shipping text and exchanged count. Nothing is fetched here. A caller must pass an
 * IntegralGoodsInfo to setData after the views are bound. setData builds the banner items from the
 * product's picture list and fills every text view. Tapping a banner page opens the full-size
 * image viewer at that page.
 */
package com.cyrirex.hkfight.ui.fragment.Integral;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.bean.GoodsDetailBanner;
import com.cyrirex.hkfight.bean.net.IntegralGoodsInfo;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.BigImageActivity;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class IntegralGoodsDetailFragment extends BaseFragment {

    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.tv_advance_price)
    TextView tvAdvancePrice;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_score)
    TextView tvGoodsScore;
    @BindView(R.id.tv_mail)
    TextView tvMail;
    @BindView(R.id.tv_sale_number)
    TextView tvSaleNumber;
    @BindView(R.id.tv_pick_up_phone)
    TextView tvPickUpPhone;
    @BindView(R.id.ll_pick_up)
    LinearLayout llPickUp;

    @Override
    public int setLayout() {
        return R.layout.fragment_integralgoods_detail;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The strike-through is set once, when the view is created, so setData only has to set the
        // price text.
        tvAdvancePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void loadData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);
    }

    private void initBanner(final List<GoodsDetailBanner> list) {
        xbanner.setBannerData(R.layout.item_viewpager_goods_detail, list);
        xbanner.setAutoPlayAble(true);
        // Each banner page inflates item_viewpager_goods_detail and loads its model's URL into the
        // image view with id image.
        xbanner.loadImage((banner, model, view, position) -> {
            ImageView imageView = view.findViewById(R.id.image);
            ImageUtil.loadNet(mActivity, imageView, ((GoodsDetailBanner) model).getXBannerUrl());
        });
        // The URL array is rebuilt from the logo fields of list on every tap. The banner position
        // picks the starting image, so tapping the second page passes index 1.
        xbanner.setOnItemClickListener((banner, model, view, position) -> {
            List<String> strings = new ArrayList<>();
            for (GoodsDetailBanner item : list) {
                strings.add(item.logo);
            }
            // toArray fills the pre-sized array in list order, so array indexes line up with
            // banner positions.
            String[] urls = new String[strings.size()];
            strings.toArray(urls);
            BigImageActivity.launch(mActivity, urls, position);
        });
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    public void setData(IntegralGoodsInfo info) {
        List<GoodsDetailBanner> banners = new ArrayList<>();
        // split drops trailing empty strings, so "a.jpg;b.jpg;" yields two banner items, kept in
        // their original order.
        String[] str = info.pics.split(";");
        for (String s : str) {
            banners.add(new GoodsDetailBanner(s));
        }
        initBanner(banners);
        tvGoodsName.setText(info.product_name);
        tvGoodsScore.setText(info.getIntegral() + "积分");
        tvAdvancePrice.setText("HK$" + info.getPrice());
        tvMail.setText("快递：包邮");
        tvSaleNumber.setText("已兑" + info.sales + "件");
        // The pick-up section is always hidden for these products, so tvPickUpPhone is never
        // filled.
        llPickUp.setVisibility(View.GONE);
    }
}
