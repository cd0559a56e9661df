/*
 * Builds the home screen as a list fragment: a header view sits above the product list, and one
 * signed request fills both. The header holds a banner, hot searches, a category grid, a notice,
 * zone images and promo images. initView creates the HomeAdapter and then the header. loadData
 * sends user_id with its sign and spreads the HomeInfo reply over the header views and setData.
 * initListener ties scrolling to the category indicator, the title bar colour and the back-to-top
 * button. Clicks from header views and from views bound by HomeFragment_ViewBinding all land in
 * onClick, and matching EventBus events trigger onRefresh.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.HomeAdapter;
import com.cyrirex.hkfight.adapter.recycleview.HomeCategoryAdapter;
import com.cyrirex.hkfight.adapter.recycleview.HomeHotAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.HomeBanner;
import com.cyrirex.hkfight.bean.HomeGoodsCategory;
import com.cyrirex.hkfight.bean.eventbus.LoginSuccess;
import com.cyrirex.hkfight.bean.eventbus.SwitchHomeTab;
import com.cyrirex.hkfight.bean.eventbus.UpdateGoodsCollect;
import com.cyrirex.hkfight.bean.eventbus.UpdateHome;
import com.cyrirex.hkfight.bean.net.HomeAdvert;
import com.cyrirex.hkfight.bean.net.HomeCategory;
import com.cyrirex.hkfight.bean.net.HomeHotSearch;
import com.cyrirex.hkfight.bean.net.HomeInfo;
import com.cyrirex.hkfight.bean.net.HomeZooe;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.kefu.KeFuUtil;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.ui.activity.WebViewActivity;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.ui.activity.home.GroupActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantDetailForNewActivity;
import com.cyrirex.hkfight.ui.activity.home.SearchActivity;
import com.cyrirex.hkfight.ui.activity.home.SelfLeftActivity;
import com.cyrirex.hkfight.ui.activity.home.SpikeActivity;
import com.cyrirex.hkfight.ui.activity.mine.MessageActivity;
import com.cyrirex.hkfight.ui.activity.mine.NewComerGiftActivity;
import com.cyrirex.hkfight.util.ColorUtil;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.ScreenUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.MarqueeTextView;
import com.lishide.recyclerview.scroll.ScrollRecyclerView;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能:首页
 */

public class HomeFragment extends BaseListFragment<HomeGoodsCategory> implements View.OnClickListener {

    /**
     * Left package-private because HomeFragment_ViewBinding assigns it; the same holds for iv_top
     * and dot_message.
     */
    LinearLayout llTitle;
    ImageView iv_top;
    View dot_message;

    /**
     * Header images; after a load the three zone images carry their zone_id under R.id.glide_tag,
     * and every one of them sends clicks to onClick.
     */
    private ImageView iv_selflift_home, iv_selflift_trick, iv_hot_sell, iv_beauty_specials, iv_gift, iv_marchantselete;
    private View view_gift_space;
    private HomeCategoryAdapter homeCategoryAdapter;
    private RelativeLayout rlIndicator;
    private View viewIndicator;

    /**
     * dot_message is assigned by HomeFragment_ViewBinding, so this works only between binding and
     * unbind.
     */
    public void setDotVisible(boolean visible) {

        dot_message.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public int setLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(Bundle bundle) {

        super.initView(bundle);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // initHeadView calls mAdapter.addHeaderView, so it must run after the adapter is created
        // here.
        mAdapter = new HomeAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Load-more is off, so the product list comes only from the setData call in loadData.
        mAdapter.setEnableLoadMore(false);
        initHeadView();

    }

    /**
     * Horizontal two-row grid of categories fed by homeCategoryAdapter; its horizontal scroll
     * moves viewIndicator.
     */
    ScrollRecyclerView mBannerRecyclerView;
    private MarqueeTextView tv_notice;
    private XBanner xBanner;
    private RecyclerView tab_hot;

    private void initHeadView() {

        // Inflates header_home, finds and wires its views, and finally attaches it as the adapter
        // header.
        View headView = View.inflate(mActivity, R.layout.header_home, null);
        mBannerRecyclerView = headView.findViewById(R.id.scroll_recycler_view);
        viewIndicator = headView.findViewById(R.id.view_indicator);
        iv_tag = headView.findViewById(R.id.iv_tag);
        tv_notice = headView.findViewById(R.id.tv_notice);
        tv_notice.setOnClickListener(this);
        rlIndicator = headView.findViewById(R.id.rl_indicator);
        xBanner = headView.findViewById(R.id.xbanner);
        tab_hot = headView.findViewById(R.id.tab_hot);
        mBannerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mBannerRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        homeCategoryAdapter = new HomeCategoryAdapter();
        mBannerRecyclerView.setAdapter(homeCategoryAdapter);
        iv_marchantselete = headView.findViewById(R.id.iv_marchantselete);
        iv_marchantselete.setOnClickListener(this);
        iv_selflift_home = headView.findViewById(R.id.iv_selflift_home);
        iv_selflift_home.setOnClickListener(this);
        iv_hot_sell = headView.findViewById(R.id.iv_hot_sell);
        iv_hot_sell.setOnClickListener(this);
        iv_selflift_trick = headView.findViewById(R.id.iv_selflift_trick);
        iv_selflift_trick.setOnClickListener(this);
        iv_beauty_specials = headView.findViewById(R.id.iv_beauty_specials);
        iv_beauty_specials.setOnClickListener(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_beauty_specials.getLayoutParams();
        // Sizes the promo image to the screen width minus 24dp with a 69:15 aspect; for a 1008 px
        // width the height is 1008*15/69.0 = 219.13, truncated to 219.
        layoutParams.width = ScreenUtil.getScreenWidth(mActivity) - DpUtil.dip2px(mActivity, 24);
        layoutParams.height = (int) (layoutParams.width * 15 / 69.0);
        iv_beauty_specials.setLayoutParams(layoutParams);

        //新人有礼
        iv_gift = headView.findViewById(R.id.iv_gift);
        view_gift_space = headView.findViewById(R.id.view_gift_space);
        iv_gift.setOnClickListener(this);
        mAdapter.addHeaderView(headView);
    }


    private void initHot(List<HomeHotSearch> searchList) {

        // Each load attaches a fresh horizontal HomeHotAdapter rather than updating the previous
        // one.
        tab_hot.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        HomeHotAdapter homeHotAdapter = new HomeHotAdapter();
        tab_hot.setAdapter(homeHotAdapter);
        homeHotAdapter.setNewData(searchList);

    }

    private ImageView iv_tag;
    /**
     * Kept from the last load so a click on iv_beauty_specials can choose its target by
     * advert_type.
     */
    private HomeAdvert advert;

    @Override
    public void loadData() {

        super.loadData();

        // TreeMap keeps the keys sorted, so SignUtil.getMd5 sees the parameters in a fixed order;
        // sign is added after hashing, so it is not part of its own input.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));

        new RxHttp<BaseResult<HomeInfo>>().send(ApiManager.getService().getHomeInfo(map), new Response<BaseResult<HomeInfo>>(isLoad, mActivity) {
            @Override
            public void onSuccess(BaseResult<HomeInfo> result) {

                showContent();

                HomeInfo homeInfo = result.data;

                advert = homeInfo.advert;
                initHot(homeInfo.searchList);//热门搜索
                initBanner(homeInfo.bannerList);//banner
                ImageUtil.load(mActivity, iv_tag, homeInfo.first_tag_icon);
                //首页分类
                List<HomeCategory> categories = getSortCategory(homeInfo.typeList);

                homeCategoryAdapter.setNewData(categories);

                //根据首页分类列表重新修改WRAP,适应不同屏幕大小
                if (categories != null && categories.size() > 10) {
                    // Only counts above 10 are stored; the category scroll listener moves the
                    // indicator only when categoryNumber exceeds 10.
                    categoryNumber = categories.size();
                } else {
                    // With 10 or fewer categories the track is given the thumb's width, leaving
                    // the indicator no room to slide.
                    ViewGroup.LayoutParams layoutParams = viewIndicator.getLayoutParams();
                    ViewGroup.LayoutParams layoutParams1 = rlIndicator.getLayoutParams();
                    layoutParams1.width = layoutParams.width;
                    rlIndicator.setLayoutParams(layoutParams1);
                }

                //公告
                tv_notice.setText(homeInfo.notice.title);
                // The content rides in the view tag until onClick shows it in a bulletin dialog.
                tv_notice.setTag(homeInfo.notice.content);

                if (homeInfo.isShowGift()) {                      //显示礼物图标
                    iv_gift.setVisibility(View.VISIBLE);
                    view_gift_space.setVisibility(View.VISIBLE);
                    ImageUtil.loadNet(mActivity, iv_gift, homeInfo.gift_icon);
                } else {
                    iv_gift.setVisibility(View.GONE);
                    view_gift_space.setVisibility(View.GONE);
                }

                //秒杀
                HomeZooe seckill = homeInfo.zoneList.get(0);
                iv_selflift_home.setTag(R.id.glide_tag, seckill.zone_id);
                ImageUtil.loadNet(mActivity, iv_selflift_home, seckill.zone_logo);

                //组合
                HomeZooe combination = homeInfo.zoneList.get(1);
                iv_selflift_trick.setTag(R.id.glide_tag, combination.zone_id);
                ImageUtil.loadNet(mActivity, iv_selflift_trick, combination.zone_logo);

                //当家
                HomeZooe houseHold = homeInfo.zoneList.get(2);
                // Of the three zone tags, only this one is read back, in onClick, where it is cast
                // to String for SelfLeftActivity.
                iv_hot_sell.setTag(R.id.glide_tag, houseHold.zone_id);
                ImageUtil.loadNet(mActivity, iv_hot_sell, houseHold.zone_logo);


                ImageUtil.loadNet(mActivity, iv_marchantselete, homeInfo.sift_zone_icon);
                // advert.logo comes from the same object stored in advert above.
                ImageUtil.loadNetRound(mActivity, iv_beauty_specials, homeInfo.advert.logo);

                //商品列表
                setData(true, result.data.typeProductList);
            }

            @Override
            public void onErrorShow(String msg) {

                showError(msg);
            }

            @Override
            public void onCompleted() {

                super.onCompleted();
                // Stops the pull-to-refresh spinner when the request completes.
                swipeLayout.setRefreshing(false);

            }
        });
    }

    //将首页分类进行排序 0,0,3,3,0,0  分两列排布
    private List<HomeCategory> getSortCategory(List<HomeCategory> categories) {

        // Reorders so that non-zero and zero categories alternate, non-zero at even output
        // positions. Each pass takes the first remaining item that fits the next position's
        // parity. The passed list is consumed and ends empty.
        List<HomeCategory> categories1 = new ArrayList<>();
        boolean isSort = true; //商品是否排列
        while (categories.size() > 0) {
            for (int i = 0; i < categories.size() && isSort; i++) {
                boolean isSame = false;
                HomeCategory homeCategory = categories.get(i);
                if (homeCategory.getCategory() != 0 && categories1.size() % 2 == 0) {         //0,3按顺序添加，相同为偶
                    isSame = true;
                    categories1.add(homeCategory);
                } else if (homeCategory.getCategory() == 0 && categories1.size() % 2 == 1) {//0,3 奇偶不同
                    isSame = true;
                    categories1.add(homeCategory);
                }
                if (isSame) {   //如果这个分类被添加后，删除此分类，且删除后退出当前一次for循环，从头再次循环
                    categories.remove(i);
                    break;
                } else {
                    // A scan ends without a break only here, so reaching the last index with no
                    // fit turns isSort off.
                    if (i == categories.size() - 1) {//如果都没添加进去，则排序结束
                        isSort = false;
                    }
                }
            }
            // With isSort off the for loop no longer runs, so each while pass moves one item in
            // order. Input 0,0,3 gives 3 and then 0; no non-zero item is left for position 2, so
            // the last 0 is appended, giving 3,0,0.
            if (!isSort) {  //按顺序添加剩余的商品
                categories1.add(categories.get(0));
                categories.remove(0);
            }
        }
        return categories1;
    }

    /**
     * Stays 0 until a load reports more than 10 categories, which keeps the indicator still.
     */
    int categoryNumber = 0;  //分类数量

    @Override
    public void initListener() {

        super.initListener();

        mBannerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalDx = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // This sums dx, not dy, because the category list scrolls sideways.
                totalDx += dx;
                if (categoryNumber > 10) {                                      //总分类大于10 指示条移动
                    int screenWidth = ScreenUtil.getScreenWidth(mActivity);    //屏幕宽度
                    // Categories beyond 10 need ceil((n-10)/2) more columns, each taken as a fifth
                    // of the screen. With 13 categories and a 1080 px screen: (1+1)*1080/5 = 432
                    // px, computed in int before the float store.
                    float totalWidth = ((categoryNumber - 10) % 2 + (categoryNumber - 10) / 2) * screenWidth / 5;//需要移动的的总距离
                    setViewIndicator((int) totalWidth, totalDx);
                }
            }
        });

        // Sets the refresh spinner's end offset to 120dp without scaling it.
        swipeLayout.setProgressViewEndTarget(false, DpUtil.dip2px(mActivity, 120));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // totalDy sums scrolling since the listener was attached, so the back-to-top
                // button shows only beyond 2000 px down.
                totalDy += dy;
                if (totalDy > 2000) {
                    iv_top.setVisibility(View.VISIBLE);
                } else {
                    iv_top.setVisibility(View.GONE);
                }

                // Fades the title bar over the first 300 px: at totalDy 150 the fraction is 0.5,
                // and from 300 on it is clamped to 1. ColorUtil receives the fraction and both end
                // colours, and its string result is parsed.
                float alpha = Math.abs(totalDy) * 1.0f / 300f % 100;
                if (alpha > 1) {
                    alpha = 1;
                }
                String alphaHex = ColorUtil.caculateColor("#00000000", "#FFFF0000", alpha);
                llTitle.setBackgroundColor(Color.parseColor(alphaHex));
            }
        });
    }

    private void setViewIndicator(int totalWidth, int currdx) {

        // Maps the category scroll onto the thumb's left margin as currdx/totalWidth times the
        // free track width. A 100 px track, a 40 px thumb, totalWidth 432 and currdx 216 give
        // 0.5*60 = 30.
        int indiatorFul = rlIndicator.getWidth() - viewIndicator.getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewIndicator.getLayoutParams();
        layoutParams.leftMargin = (int) ((double) currdx / (double) totalWidth * indiatorFul);
        viewIndicator.setLayoutParams(layoutParams);
    }

    //广告 公告
    private void initBanner(List<HomeBanner> bannerList) {

        // Autoplaying banner whose items use item_home_banner; types 1 and 2 both open
        // WebViewActivity, passing url or content respectively.
        xBanner.setBannerData(R.layout.item_home_banner, bannerList);
        xBanner.setAutoPlayAble(true);

        xBanner.loadImage((banner, model, view, position) -> {

            ImageView imageView = view.findViewById(R.id.image);
            HomeBanner homeBanner = (HomeBanner) model;
            ImageUtil.loadNetRound(mActivity, imageView, homeBanner.getXBannerUrl());
        });

        xBanner.setOnItemClickListener((banner, model, view, position) -> {
            HomeBanner homeBanner = (HomeBanner) model;
            switch (homeBanner.banner_type) {
                case 0:     //无
                    break;
                case 1://网址
                    WebViewActivity.launch(mActivity, homeBanner.title, homeBanner.url, homeBanner.banner_type);
                    break;
                case 2://文章(内容资讯)
                    WebViewActivity.launch(mActivity, homeBanner.title, homeBanner.content, homeBanner.banner_type);
                    break;
                case 3://商品
                    GoodsDetailActivity.launch(mActivity, homeBanner.banner_type_id);
                    break;
                case 4://店铺
                    MerchantDetailForNewActivity.launch(mActivity, homeBanner.banner_type_id);
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * 0 无广告链接  1 链接 2 纯文本
     */
    @Override
    public void onClick(View v) {

        // Serves the header views registered in initHeadView and the four views
        // HomeFragment_ViewBinding binds: iv_top, iv_kefu, iv_message and ll_search.
        switch (v.getId()) {

            case R.id.iv_kefu:
                // Customer service and messages need a login; without one the login chooser opens
                // instead.
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                } else {
                    KeFuUtil.openKefu(mActivity);
                }
                break;
            case R.id.tv_notice:
                CenterDialogUtil.showBulletin(mActivity, (String) tv_notice.getTag());
                break;
            case R.id.ll_search:
                SearchActivity.launch(mActivity);
                break;
            case R.id.iv_message:
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                } else {
                    MessageActivity.launch(mActivity);
                }
                break;
            case R.id.iv_top:
                mRecyclerView.smoothScrollToPosition(0);
                break;
            case R.id.iv_selflift_home:         //秒杀
                SpikeActivity.launch(mActivity);
                break;
            case R.id.iv_selflift_trick:        //组合
                GroupActivity.launch(mActivity);
                break;
            case R.id.iv_hot_sell:            //当家
                SelfLeftActivity.launch(mActivity, SelfLeftActivity.HOT, (String) iv_hot_sell.getTag(R.id.glide_tag));
                break;
            case R.id.iv_marchantselete:      //商家
                // Posts to EventBus so a subscriber can switch to tab index 2; this fragment does
                // not switch tabs itself.
                EventBus.getDefault().post(new SwitchHomeTab(2));
                break;
            case R.id.iv_beauty_specials:     //美妙特惠
                // Type 0 or any unlisted type does nothing; types 1 and 2 both open
                // advert.content, and type 2 also passes 2.
                switch (advert.advert_type) {
                    case 0:
                        break;
                    case 1:
                        WebViewActivity.launch(mActivity, "详情", advert.content);
                        break;
                    case 2:
                        WebViewActivity.launch(mActivity, "详情", advert.content, 2);
                        break;
                }
                break;
            case R.id.iv_gift:
                NewComerGiftActivity.launch(mActivity);
                break;

        }
    }


    @Override
    public void onEvent(Object action) {

        super.onEvent(action);
        // UpdateHome, LoginSuccess or UpdateGoodsCollect trigger onRefresh; other events only
        // reach the base class.
        if (action instanceof UpdateHome || action instanceof LoginSuccess || action instanceof UpdateGoodsCollect) {
            onRefresh();
        }
    }
}
