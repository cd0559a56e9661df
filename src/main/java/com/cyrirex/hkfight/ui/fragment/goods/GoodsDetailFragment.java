/*
 * Shows a product's main detail page: banner, price block, shipping and tax lines, sales, coupon
 * text, merchant header, and horizontal strips of reviews and recommendations. initView reads the
 * product id, loadData only prepares the two strips, and setData, called from outside with a
 * GoodsDetails, fills everything. setData must therefore follow loadData, or the adapters are
 * still null. Clicks switch the host activity's page, open the merchant page, or fetch this
 * product's coupons into a dialog.
 */
package com.cyrirex.hkfight.ui.fragment.goods;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.GoodCommentInDetailAdapter;
import com.cyrirex.hkfight.adapter.recycleview.GoodRecommentInDetailAdapter;
import com.cyrirex.hkfight.banner.BannerUtil;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.bean.net.GoodsDetails;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantDetailForNewActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.CountDownView;
import com.stx.xhb.xbanner.XBanner;

import java.util.TreeMap;

import butterknife.BindView;
import butterknife.OnClick;

public class GoodsDetailFragment extends BaseFragment {


    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_advance_price)
    TextView tvAdvancePrice;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_ship)
    TextView tv_ship;
    @BindView(R.id.iv_tax)
    ImageView iv_tax;
    @BindView(R.id.tv_tax)
    TextView tv_tax;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.tv_coupon_text)
    TextView tvCouponText;
    @BindView(R.id.merchant_icon)
    ImageView merchantIcon;
    @BindView(R.id.merchant_name)
    TextView merchantName;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.rl_comment)
    RecyclerView rlComment;
    @BindView(R.id.rl_recommend)
    RecyclerView rlRecommend;

    /**
     * Created in loadData and filled only by setData.
     */
    GoodCommentInDetailAdapter commentInAdapter;
    GoodRecommentInDetailAdapter recommentInAdapter;
    @BindView(R.id.tv_group_price)
    TextView tvGroupPrice;
    @BindView(R.id.tv_group_old_price)
    TextView tvGroupOldPrice;
    @BindView(R.id.time_view)
    CountDownView timeView;
    @BindView(R.id.tv_group_tip)
    TextView tvGroupTip;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.ll_group_recommet_cookbook_space)
    View llRecommetCookbookSpace;

    private int id;//商品id

    @Override
    public int setLayout() {
        return R.layout.fragment_goodsdetail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvAdvancePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvGroupOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Read once here and later sent by getGoodsCoupon as choose_product_id.
        id = this.getArguments().getInt("id");
    }

    @Override
    public void loadData() {
        // Each RecyclerView gets its own layout manager, because a LayoutManager can be attached
        // to only one RecyclerView at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);
        rlComment.setLayoutManager(layoutManager);
        commentInAdapter = new GoodCommentInDetailAdapter();
        rlComment.setAdapter(commentInAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mActivity);
        layoutManager2.setOrientation(LinearLayout.HORIZONTAL);
        rlRecommend.setLayoutManager(layoutManager2);
        recommentInAdapter = new GoodRecommentInDetailAdapter();
        rlRecommend.setAdapter(recommentInAdapter);
    }


    public void setData(GoodsDetails bean) {
        // 商品轮播图
        BannerUtil.initBanner(mActivity, xbanner, bean.pics);
        //设置普通商品、团购商品或秒杀商品的价格等信息
        if (bean.genre == 0) {//普通商品
            // Only one price block is shown: ll_price for genre 0, llGroup for genres 1 and 2. Any
            // other genre changes neither block, so both keep the visibility they already had.
            ll_price.setVisibility(View.VISIBLE);
            llGroup.setVisibility(View.GONE);

            // The VIP price is the headline price, and the non-VIP price appears struck through as
            // the original price.
            tvPrice.setText(bean.getVip_price() + "");
            tvAdvancePrice.setText("原价$" + bean.getNo_vip_price());
        } else if (bean.genre == 1) {  //团购商品
            ll_price.setVisibility(View.GONE);
            llGroup.setVisibility(View.VISIBLE);
            tvGroupPrice.setText(bean.getGroupPrice());
            tvGroupOldPrice.setText("原件$" + bean.getNo_vip_price());
            tvGroupTip.setText(bean.bulk_num + "人团，" + bean.in_num + "人已参团");
            // The countdown starts from the difference of the two stamps cast to int, so timestamp
            // 5000 and beginstamp 2000 start it at 3000.
            timeView.startTime((int) (bean.timestamp - bean.beginstamp));
        }else if(bean.genre == 2){
            // Flash-sale items reuse the group block, showing the flash-sale price and the number
            // sold instead of the group size.
            ll_price.setVisibility(View.GONE);
            llGroup.setVisibility(View.VISIBLE);
            tvGroupPrice.setText(bean.getSpikePrice());
            tvGroupOldPrice.setText("原件$" + bean.getNo_vip_price());
            tvGroupTip.setText("进行中  已抢"+bean.cases_num+"件");
            timeView.startTime((int) (bean.timestamp - bean.beginstamp));
        }
        tvGoodsName.setText(bean.product_name);

        // 设置运费
        if (bean.isShip()) {
            tv_ship.setText("运费：免运费");
        } else {
            // Without free shipping, the estimated freight is shown as a starting amount.
            tv_ship.setText("运费：HK$" + bean.getExpectFreight() + "起");
        }
        //设置进口税
        if (bean.isCanTax()) {
            // The tax cases exclude each other. The first branch never touches tv_tax and the
            // other two never touch iv_tax, so each view keeps the visibility it already had in
            // the branches that skip it.
            iv_tax.setVisibility(View.VISIBLE);
        } else if (bean.expect_tax > 0) {
            tv_tax.setVisibility(View.VISIBLE);
            tv_tax.setText("进口税：预计HK$" + bean.getExpectTax() + "起");
        } else {
            tv_tax.setVisibility(View.GONE);
        }
        tv_intro.setText("销量" + bean.sales + "件");
        // bean.coupons must be non-null here. The text set here is what onClick checks before it
        // fetches coupons.
        tvCouponText.setText(bean.coupons.coupons_name);

        ImageUtil.loadAvatar(mActivity, merchantIcon, bean.merchant_logo);
        merchantName.setText(bean.merchant_name);
        // The merchant id is stored on the name view's tag, so onClick can open that merchant
        // without keeping the bean.
        merchantName.setTag(bean.merchant_id);
        //加载评论列表
        tvCommentNumber.setText("商品评价(" + bean.evaluation_num + ")");
        // setNewData replaces each strip's contents on every call, so repeated setData calls do
        // not append.
        commentInAdapter.setNewData(bean.evaluationList);
        recommentInAdapter.setNewData(bean.chooseProductViewList);
    }

    @OnClick({R.id.ll_comment, R.id.ll_coupon, R.id.ll_merchant})
    public void onClick(View view) {
        switch (view.getId()) {
            // The review row asks the host to switch to its page at index 2, so mActivity must be
            // a GoodsDetailActivity or the cast throws.
            case R.id.ll_comment:
                ((GoodsDetailActivity) mActivity).setCurrent(2);
                break;
            case R.id.ll_coupon:
                // If the coupon text is empty, because setData has not run or the product has no
                // coupon name, no request is made.
                if (TextUtils.isEmpty(tvCouponText.getText().toString())) {
                    return;
                }
                getGoodsCoupon();
                break;
            case R.id.ll_merchant:
                // The cast unboxes the tag set in setData, so this click relies on setData having
                // already run.
                MerchantDetailForNewActivity.launch(mActivity, (int)merchantName.getTag());
                break;
        }
    }
    /**
     * 获取该商品关联的优惠券
     */
    private void getGoodsCoupon() {
        // The sign is computed over the sorted choose_product_id and user_id entries and added
        // last.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("choose_product_id", id + "");
        params.put("sign", SignUtil.getMd5(params));
        // Only onSuccess is overridden, so failures use Response's own handling. The returned
        // coupon list goes straight to the receive-coupon dialog.
        Response<BaseListResult<CouponsBean>> response = new Response<BaseListResult<CouponsBean>>(mActivity) {
            @Override
            public void onSuccess(BaseListResult<CouponsBean> result) {
                DialogUtil.showReceiveCouponDialog(mActivity, result.data);
            }
        };

        new RxHttp<BaseListResult<CouponsBean>>()
                .send(ApiManager.getService().getGoodsCoupon(params), response);
    }
}
