/*
 * Shows one merchant's shop page: a sideways coupon strip, a two-tab pager with the shop's home
 * and intro fragments, and a header with image, logo, name and a collect toggle. The merchant id
 * arrives through launch's intent extra. initView sets up the coupon list, and loadData builds the
 * pager and then calls getinfo. The getinfo response fills the header, the intro fragment and the
 * coupon adapter, and stores detail, which sharing and collecting need before they do anything.
 * Clicks arrive through onClick, which the view binding wires to six views.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.CouponAdapterForNewShop;
import com.cyrirex.hkfight.adapter.viewpager.MerchantPagerAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.MerchanDetail;
import com.cyrirex.hkfight.bean.eventbus.RemoveCollect;
import com.cyrirex.hkfight.bean.eventbus.UpdateMineInfo;
import com.cyrirex.hkfight.global.Constant;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.kefu.KeFuUtil;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.fragment.home.ShopIntroFragment;
import com.cyrirex.hkfight.ui.fragment.home.ShophomeFragment;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.statusbar.StatusBarUtil;
import com.cyrirex.hkfight.weight.HorSpace;
import com.cyrirex.hkfight.weight.ProgressLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class MerchantDetailForNewActivity extends BaseActivity implements UMShareListener {
    /**
     * Assigned by the view binding from the layout, and null again after unbind.
     */
    RecyclerView rv_coupons;
    TabLayout tabHot;
    ViewPager viewpager;
    ImageView ivImage;
    ImageView ivLogo;
    TextView tvTitle;
    ImageView ivCollect;
    LinearLayout llTitle;
    LinearLayout llCategory;
    LinearLayout llService;
    ProgressLayout progressLayout;

    /**
     * Shop id from the launch intent, or -1 if the activity started without the extra; it is sent
     * as-is in requests and share paths.
     */
    private int merchant_id;
    List<String> mTitle;
    List<BaseFragment> mFragment;
    /**
     * Kept apart from mFragment so getinfo can hand it the shop description once that loads.
     */
    ShopIntroFragment introFragment;

    private CouponAdapterForNewShop mAdapter;

    /**
     * Null until getinfo succeeds; shareMINApp and clickCollect return early while it is null, and
     * clickCollect flips its collections flag after each successful request.
     */
    private MerchanDetail detail;

    /**
     * The only entry point shown that sets the merchant_id extra read in initView.
     */
    public static void launch(Activity activity, int merchant_id) {
        Intent intent = new Intent(activity, MerchantDetailForNewActivity.class);
        intent.putExtra("merchant_id", merchant_id);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    /**
     * The layout for this screen comes from here, while getLayoutId gives -1.
     */
    @Override
    public int getBaseLayout() {
        return R.layout.activity_merchant_detail_for_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        merchant_id = getIntent().getIntExtra("merchant_id", -1);
        // Coupons scroll sideways with 12 dp between items, converted to pixels for the current
        // screen density.
        rv_coupons.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_coupons.addItemDecoration(new HorSpace(DpUtil.dip2px(mContext, 12)));
        mAdapter = new CouponAdapterForNewShop();
        // The adapter starts empty; getinfo fills it with setNewData.
        mAdapter.bindToRecyclerView(rv_coupons);
    }

    @Override
    public void loadData() {
        // Titles and fragments are parallel lists: index 0 is the home tab built from merchant_id,
        // and index 1 is the intro tab that getinfo fills later.
        mTitle = new ArrayList<>();
        mTitle.add("首页");
        mTitle.add("简介");

        introFragment = ShopIntroFragment.newInstance(1);
        mFragment = new ArrayList<>();
        mFragment.add(ShophomeFragment.newInstance(merchant_id));
        mFragment.add(introFragment);

        viewpager.setAdapter(new MerchantPagerAdapter(getSupportFragmentManager(), mFragment, mTitle));

        tabHot.setupWithViewPager(viewpager);
        // Called last so that introFragment and the adapter exist by the time the response lands.
        getinfo();
    }

    /**
     * Routes the six views bound in the view binding by their id; search and category pass
     * merchant_id on to their screens.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.iv_share:
                //分享
                shareMINApp();
                break;
            case R.id.ll_search:
                //搜索
                MerchantSearchGoodsListActivity.launch(mActivity, merchant_id);
                break;
            case R.id.ll_category:
                //分类
                MerchantGoodsCategoryActivity.launch(mActivity, merchant_id);
                break;
            case R.id.ll_service:
                //客服
                KeFuUtil.openKefu(mContext);
                break;
            case R.id.iv_collect:
                clickCollect();
                break;
            default:
                break;
        }
    }

    public void shareMINApp() {
        if (detail == null) {
            return;
        }
        // Example: user id 7 and merchant 12 give
        // /pages/home/home?shareUserId=7&shareType=2&shareValue=12; shareType is always 2 here.
        String path = "/pages/home/home?shareUserId=" + GlobalParam.getUserId() + "&shareType=2&shareValue=" + merchant_id;
        UMMin umMin = new UMMin("url");
        umMin.setThumb(new UMImage(this, detail.pic));
        umMin.setTitle(detail.merchant_name);
        umMin.setDescription(detail.desc);
        umMin.setPath(path);
        umMin.setUserName(Constant.SMALL_APPLICATION_ID);
        // Shares to WeChat as a mini-program card with this activity as the callback, and all four
        // of its callbacks do nothing.
        new ShareAction(mActivity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this).share();
    }

    private void clickCollect(){
        // Login is checked before detail, so a signed-out user goes to login even before the shop
        // has loaded.
        if (!GlobalParam.getUserLogin()) {
            SelectLoginWayActivity.launch((Activity) mContext,true);
            return;
        }
        if(detail==null){
            return;
        }
        // A TreeMap keeps the keys sorted, and the sign is computed over the three entries before
        // sign itself is added, so a parameter put after that line would be sent but not covered
        // by the sign.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("collections_type", "2");
        params.put("collections_type_id", detail.merchant_id+"");
        params.put("sign", SignUtil.getMd5(params));

        // The current flag picks the request: true removes the collection and false adds it, and
        // both use the same signed params.
        if(detail.collections){
            new RxHttp<BaseResult>().send(ApiManager.getService().removeCollect(params),
                    new Response<BaseResult>(mContext) {
                        @Override
                        public void onSuccess(BaseResult result) {
                            // The flag flips only on success, so a failed request leaves both
                            // state and icon as they were; this icon expression is repeated in the
                            // add branch and in getinfo, so all three must change together.
                            detail.collections=!detail.collections;
                            EventBus.getDefault().post(new RemoveCollect());
                            EventBus.getDefault().post(new UpdateMineInfo());
                            ivCollect.setImageResource(detail.collections?R.mipmap.shop_collect_no:R.mipmap.shop_collect_yes);
                        }
                    });
            return;
        }
        new RxHttp<BaseResult>().send(ApiManager.getService().addCollect(params),
                new Response<BaseResult>(mContext) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        detail.collections=!detail.collections;
                        // The same two events are posted whether the shop was added or removed.
                        EventBus.getDefault().post(new RemoveCollect());
                        EventBus.getDefault().post(new UpdateMineInfo());
                        ivCollect.setImageResource(detail.collections?R.mipmap.shop_collect_no:R.mipmap.shop_collect_yes);
                    }
                });

    }
    private void getinfo() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("merchant_id", merchant_id + "");
        // Signed over user_id and merchant_id only, in key order.
        params.put("sign", SignUtil.getMd5(params));

        new RxHttp<BaseResult<MerchanDetail>>().send(ApiManager.getService().getMerchantInfo(params),
                new Response<BaseResult<MerchanDetail>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<MerchanDetail> result) {
                        // Stored first, because the header fields below and the later share and
                        // collect actions read from it.
                        detail = result.data;
                        tvTitle.setText(detail.merchant_name);
                        ImageUtil.loadNet(mContext, ivImage, detail.pic);
                        ImageUtil.loadNetRound(mContext, ivLogo, detail.logo);
                        ivCollect.setImageResource(detail.collections?R.mipmap.shop_collect_no:R.mipmap.shop_collect_yes);

                        // introFragment is the one created in loadData, which always runs before
                        // this request is sent.
                        introFragment.setData(detail.desc);
                        mAdapter.setNewData(detail.couponsList);
                    }
                });
    }

    /**
     * Required by UMShareListener; no share start, result, error or cancel is acted on here.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
