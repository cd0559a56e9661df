/*
 * Shows one product's detail screen and lets the user share it, open the cart, open the service
 * chat, collect it, add it to the cart or buy it. launch passes a product id in the intent.
 * initView builds three pages in a vertical pager that stays in step with a tab bar, and loadData
 * fetches the goods record with a signed request. When the record arrives it is stored in details
 * and handed to the first two pages, and setData picks the bottom buttons from its genre. Every
 * click handler first requires login. Buying builds a SubmitOrder for the order confirmation
 * screen, while adding to the cart and collecting send requests and post EventBus events; the cart
 * badge refreshes on UpdateCart.
 */
package com.cyrirex.hkfight.ui.activity.categroy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.ShareUtil;
import com.cyrirex.hkfight.adapter.viewpager.GoodsDetailPagerAdapter;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.base.CheckPermissionActivity;
import com.cyrirex.hkfight.bean.eventbus.RemoveCollect;
import com.cyrirex.hkfight.bean.eventbus.UpdateCart;
import com.cyrirex.hkfight.bean.eventbus.UpdateGoodsCollect;
import com.cyrirex.hkfight.bean.eventbus.UpdateMineInfo;
import com.cyrirex.hkfight.bean.net.GoodsDetails;
import com.cyrirex.hkfight.bean.request.SubmitOrder;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.kefu.KeFuUtil;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.toast.SecondDialogUtil;
import com.cyrirex.hkfight.toast.SendWayUtil;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.order.CartActivity;
import com.cyrirex.hkfight.ui.activity.order.EnsureOrderActivity;
import com.cyrirex.hkfight.ui.fragment.Integral.IntegralGoodsDetailGraphicFragment;
import com.cyrirex.hkfight.ui.fragment.goods.CommentFragment;
import com.cyrirex.hkfight.ui.fragment.goods.GoodsDetailFragment;
import com.cyrirex.hkfight.util.KeyBoardUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.net.CartNumberUtil;
import com.cyrirex.hkfight.weight.VerticalViewPager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailActivity extends CheckPermissionActivity {

    /**
     * These view fields are filled by GoodsDetailActivity_ViewBinding from the layout's resource
     * ids and set back to null by its unbind, so no code may touch them after unbinding.
     */
    TabLayout tablayout;
    Toolbar toolbar;
    VerticalViewPager viewpager;
    TextView tvCollect;
    TextView tv_cart_number;
    TextView tv_buy;
    TextView tv_add;

    /**
     * Kept as fields so the loadData success callback can push the fetched record into the first
     * two pages.
     */
    GoodsDetailFragment goodsDetailGoodsFragment;
    IntegralGoodsDetailGraphicFragment integralGoodsDetailGraphicFragment;

    /**
     * Shared by onClick, buy, addCart and shareTextAndImage. clickCollect flips its collections
     * flag in place, so the next collect click sends the opposite request.
     */
    GoodsDetails details;


    /**拿到传进来的id*/
    private int id;

    /**
     * Puts the product id under the "id" extra, the same key initView reads back.
     */
    public static void launch(Activity activity, int id) {
        Intent mIntent = new Intent(activity, GoodsDetailActivity.class);
        mIntent.putExtra("id", id);
        activity.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    /**
     * Parallel lists: index i is both page i and the title of tab i, and the pager adapter
     * receives both.
     */
    private List<BaseFragment> fragmentList;
    private List<String> list_Title;
    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        Intent intent = getIntent();
        // With no "id" extra the id is 0, and that 0 is then sent as choose_product_id and put in
        // each fragment's bundle.
        id = intent.getIntExtra("id", 0);
        //初始化数据
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        //给fragment准备数据
        goodsDetailGoodsFragment = new GoodsDetailFragment();
        // The goods page and the comment page each get the id in their own bundle. The graphic
        // detail page gets no arguments and only receives the content string later through
        // setData.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        goodsDetailGoodsFragment.setArguments(bundle);
        fragmentList.add(goodsDetailGoodsFragment);

        integralGoodsDetailGraphicFragment = new IntegralGoodsDetailGraphicFragment();
        fragmentList.add(integralGoodsDetailGraphicFragment);

        CommentFragment goodSDetailEvaluateFragment = new CommentFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("id", id);
        goodSDetailEvaluateFragment.setArguments(bundle1);
        fragmentList.add(goodSDetailEvaluateFragment);
        // Titles are added in the same order as the fragments, so tab 0 is the goods page, tab 1
        // the detail page and tab 2 the comments page.
        list_Title.add("商品");
        list_Title.add("详情");
        list_Title.add("评价");

        // Tabs are created by hand rather than taken from the adapter; initListener then links tab
        // and page selection in both directions.
        for (int i = 0; i < list_Title.size(); i++) {
            tablayout.addTab(tablayout.newTab());
            tablayout.getTabAt(i).setText(list_Title.get(i));
        }
        //给ViewPager设置适配器
        GoodsDetailPagerAdapter vpAdapter = new GoodsDetailPagerAdapter(getSupportFragmentManager(), fragmentList, list_Title);
        viewpager.setAdapter(vpAdapter);
        // With three pages, a limit of 3 keeps every page retained, so no page is destroyed when
        // the user moves to a distant one.
        viewpager.setOffscreenPageLimit(3);

    }

    @Override
    public void loadData() {
        // The sign is computed from the map before it is added, so it covers only user_id and
        // choose_product_id; the TreeMap keeps the keys in sorted order for that computation.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("choose_product_id", id + "");
        params.put("sign", SignUtil.getMd5(params));
        new RxHttp<BaseResult<GoodsDetails>>()
                .send(ApiManager.getService().goodsinfo(params),
                        new Response<BaseResult<GoodsDetails>>(this.isLoad, mActivity) {
                            @Override
                            public void onSuccess(BaseResult<GoodsDetails> baseResult) {
                                showContent();
                                // details is null until this point, which is why the click
                                // handlers check it; service opens the chat without the goods
                                // card until then.
                                details = baseResult.data;
                                if (goodsDetailGoodsFragment != null) {
                                    goodsDetailGoodsFragment.setData(details);
                                }
                                // Only the content field goes to the graphic detail page; the
                                // goods page receives the whole record.
                                integralGoodsDetailGraphicFragment.setData(details.content);
                                //赋值
                                setData(details);
                            }

                            @Override
                            public void onErrorShow(String errorMsg) {
                                showError(errorMsg);
                            }
                        });
    }

    /**
     * Picks the bottom buttons from genre. Genre 0 shows both buttons with add-to-cart and buy-now
     * text. Genre 1 shows the member price on the add button and the group price on the buy
     * button; for example, a vip price of 10 and a group price of 8 give "会员$10\n单独购买" and
     * "$8\n参团购买". Genre 2 hides the add button and turns buy into a flash-sale button. Any other
     * genre leaves the buttons as the layout defines them.
     */
    private void setData(GoodsDetails details) {
        isCollect(details.collections);
        if (details.genre == 0) {
            tv_add.setVisibility(View.VISIBLE);
            tv_buy.setVisibility(View.VISIBLE);
            tv_add.setBackgroundResource(R.mipmap.goods_details_add_cart);
            tv_buy.setBackgroundResource(R.mipmap.goods_details_instance_buy);
            tv_add.setText("加入购物车");
            tv_buy.setText("立即购买");
        } else if (details.genre == 1) {
            tv_add.setVisibility(View.VISIBLE);
            tv_buy.setVisibility(View.VISIBLE);
            tv_add.setBackgroundResource(R.mipmap.goods_details_add_cart);
            tv_buy.setBackgroundResource(R.mipmap.goods_details_instance_buy);
            tv_add.setText("会员$" + details.getVip_price() + "\n单独购买");
            tv_buy.setText("$" + details.getGroupPrice() + "\n参团购买");
        } else if (details.genre == 2) {
            tv_add.setVisibility(View.GONE);
            tv_buy.setVisibility(View.VISIBLE);
            tv_buy.setBackgroundResource(R.drawable.shape_basecolor50);
            tv_buy.setText("立即秒杀");
        }

    }

    /**
     * Sets one of two top icons on the collect label. It is called when the record loads and after
     * each successful toggle, so the icon follows details.collections.
     */
    private void isCollect(boolean isCollect) {
        if (isCollect) {
            Drawable drawable = getResources().getDrawable(R.mipmap.spxqscd);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.spxqsc);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    @Override
    public void initListener() {
        // Selecting a page selects its tab, and selecting a tab moves the pager, which keeps the
        // two in step whichever one the user touches.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tablayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Loads the cart badge once here; onEvent reloads it after every UpdateCart event.
        CartNumberUtil.getCartNumber(mContext,tv_cart_number);
    }

    /**立即购买*/
    private void buy(String number,boolean isSingle){
        SubmitOrder submitOrder = new SubmitOrder();
        submitOrder.category = 2 + "";
        submitOrder.choose_product_id = id + "";
        submitOrder.num = number + "";
        submitOrder.deduction = "0";
        submitOrder.address_id = "0";
        //单独购买的时候
        submitOrder.is_bulk = (details.genre == 1 && !isSingle) ? "1" : "0";
        // When isSince is true, the user picks the delivery type in a dialog and the order screen
        // opens only from that callback. Otherwise delivery_type is fixed at "1" and the screen
        // opens at once.
        if (details.isSince()) {
            SendWayUtil.showSince(mContext, type -> {
                submitOrder.delivery_type = type;
                EnsureOrderActivity.launch(mActivity, submitOrder);
            });
        } else {
            submitOrder.delivery_type = 1 + "";
            EnsureOrderActivity.launch(mActivity, submitOrder);
        }
    }

    /**
     * Receives the clicks that GoodsDetailActivity_ViewBinding wires for six views. Each branch
     * sends a logged-out user to the login screen and returns before doing anything else.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                if (details == null) {
                    return;
                }
                // Dialog type codes: "1" shares through ShareUtil, "2" shares a web link to
                // WEIXIN_CIRCLE, "3" copies the link, and "4" opens the poster dialog.
                DialogUtil.showShareDialog(mContext, type -> {
                    switch (type) {
                        case "1"://朋友
                            ShareUtil.shareFriend(mActivity, details);
                            break;
                        case "2"://朋友圈
                            shareTextAndImage(SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                        case "3"://复制链接
                            // This is the same link that shareTextAndImage builds: the product id
                            // plus the logged-in user's my_code.
                            String url = "https://shop.example/gp/profile/html5/product/goodsDetail.html?" +
                                    "choose_product_id=" + id + "&user_id=" +
                                    GlobalParam.getUserBean().my_code;
                            KeyBoardUtil.copy(mActivity, url);
                            tsg("复制成功");
                            break;
                        case "4"://海报
                            // Poster callback: "1" and "2" share the rendered bitmap to WEIXIN and
                            // WEIXIN_CIRCLE, and "down" only shows the saved toast.
                            SecondDialogUtil.showPosterDialog(mContext, details, (type1, bitmap) -> {
                                switch (type1) {
                                    case "1":
                                        shareImage(SHARE_MEDIA.WEIXIN, bitmap);
                                        break;
                                    case "2":
                                        shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, bitmap);
                                        break;
                                    case "down":
                                        tsg("保存成功");
                                        break;
                                    default:
                                        break;
                                }
                            });
                            break;
                        default:
                            break;
                    }
                });
                break;

            case R.id.rv_cart:
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                CartActivity.launch(mActivity);
                break;
            case R.id.tv_service://客服
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                KeFuUtil.openKefu(mContext, details);
                break;
            case R.id.tv_collect:
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                if (details != null) {
                    clickCollect(details);
                }
                break;
            case R.id.tv_add://加入购物车
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                if (details != null) {
                    //单独购买
                    DialogUtil.showSpeciSpecialDialog(mContext, details, true, num -> {
                        if (details.genre == 1) {
                            //购买
                            buy(num, true);
                        } else {
                            //加入购物车
                            addCart(num);
                        }

                    });
                }
                break;
            case R.id.tv_buy: //购买
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                if (details != null) {
                    // The buy button passes false, which makes buy mark a genre 1 order as a group
                    // purchase.
                    DialogUtil.showSpeciSpecialDialog(mContext, details, false, num -> {
                        //购买
                        buy(num, false);
                    });
                }

                break;
        }
    }

    /**
     * 以网页链接形式分享商品到指定平台
     */
    public void shareTextAndImage(SHARE_MEDIA share_media) {
        // Builds the link from the id field, and the title and thumbnail from details. It is only
        // reached from the share dialog, which opens after the null check on details.
        String url = "https://shop.example/gp/profile/html5/product/goodsDetail.html?" +
                "choose_product_id=" + id + "&user_id=" +
                GlobalParam.getUserBean().my_code;
        UMWeb web = new UMWeb(url);
        web.setTitle(details.product_name);//标题
        web.setThumb(new UMImage(this, details.logo));  //缩略图
        web.setDescription("邀您加入港拼~");//描述
        new ShareAction(mActivity)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 分享图片到指定平台
     */
    public void shareImage(SHARE_MEDIA share_media, Bitmap bitmap) {

        UMImage image = new UMImage(mContext, bitmap);//bitmap文件
        image.setThumb(new UMImage(mContext, bitmap));
        // Casts mContext to Activity because ShareAction needs an activity.
        new ShareAction((Activity) mContext)
                .withMedia(image)
                .setPlatform(share_media)
                .setCallback(shareListener).share();
    }

    /**
     * 分享的回调接口
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            tsg("分享成功");
        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected int getToolbarLayout() {
        return -1;
    }

    /**
     * Sends details.choose_product_id rather than the id field, signed the same way as loadData.
     * On success it posts UpdateCart, which onEvent below answers by reloading the badge.
     */
    private void addCart(String num) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("choose_product_id", details.choose_product_id + "");
        params.put("num", num);
        params.put("sign", SignUtil.getMd5(params));
        new RxHttp<BaseResult>().send(ApiManager.getService().addCart(params),
                new Response<BaseResult>(mContext) {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        EventBus.getDefault().post(new UpdateCart());
                        tsg("加入成功");
                    }
                });

    }

    @Override
    public void permissionGranted() {

    }

    /**
     * Moving the pager here also selects the matching tab through the page change listener.
     */
    public void setCurrent(int position) {
        viewpager.setCurrentItem(position);
    }

    /**
     * 点击收藏
     */
    private void clickCollect(GoodsDetails item) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("collections_type", "1");
        params.put("collections_type_id", item.choose_product_id + "");
        params.put("sign", SignUtil.getMd5(params));
        if (item.collections) {
            new RxHttp<BaseResult>()
                    .send(ApiManager.getService().removeCollect(params),
                            new Response<BaseResult>(mContext) {
                                @Override
                                public void onSuccess(BaseResult baseResult) {
                                    EventBus.getDefault().post(new UpdateMineInfo());
                                    EventBus.getDefault().post(new RemoveCollect());
                                    EventBus.getDefault().post(new UpdateGoodsCollect());
                                    item.collections = false;
                                    isCollect(false);
                                }
                            });
        } else {

            new RxHttp<BaseResult>().send(ApiManager.getService().addCollect(params),
                    new Response<BaseResult>(mContext) {
                        @Override
                        public void onSuccess(BaseResult baseResult) {
                            item.collections = true;
                            isCollect(true);
                            EventBus.getDefault().post(new UpdateMineInfo());
                            EventBus.getDefault().post(new UpdateGoodsCollect());
                        }
                    });
        }
    }

    @Override
    public void onEvent(Object object) {
        // super.onEvent runs first so that base class handling still happens before the cart
        // check.
        super.onEvent(object);
        if (object instanceof UpdateCart) {
            CartNumberUtil.getCartNumber(mContext,tv_cart_number);
        }
    }

}
