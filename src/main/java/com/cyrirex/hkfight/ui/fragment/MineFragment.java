/*
 * Shows the user's account screen: a header with avatar, member tag, counters and order-status
 * badges, above a two-column grid of recommended goods. initView builds the grid, inflates the
 * header into the adapter and snaps the list to its resting offset. loadData and onResume either
 * fill the header with logged-out placeholders or request the profile from the server, and both
 * also request the goods page. Event-bus messages about login, logout, profile or collection
 * changes rerun loadData. A touch listener drags the list's top margin between -magin and 0 while
 * the finger moves, reset animates it back, and one onClick switch routes every tap, most of them
 * behind a login check.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter1;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.eventbus.ExitSuccess;
import com.cyrirex.hkfight.bean.eventbus.LoginSuccess;
import com.cyrirex.hkfight.bean.eventbus.UpdateGoodsCollect;
import com.cyrirex.hkfight.bean.eventbus.UpdateMineInfo;
import com.cyrirex.hkfight.bean.net.MyInfo;
import com.cyrirex.hkfight.bean.net.UserInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.kefu.KeFuUtil;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.home.SelfLeftActivity;
import com.cyrirex.hkfight.ui.activity.mine.BalanceRechargeActivity;
import com.cyrirex.hkfight.ui.activity.mine.MemberSpecialActivity;
import com.cyrirex.hkfight.ui.activity.mine.MessageActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineAddressActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineBalanceActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineCollectActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineCouponActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineDataActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineGroupActivity;
import com.cyrirex.hkfight.ui.activity.mine.NewComerGiftActivity;
import com.cyrirex.hkfight.ui.activity.mine.SettingActivity;
import com.cyrirex.hkfight.ui.activity.mine.SignActivity;
import com.cyrirex.hkfight.ui.activity.mine.WishListActivity;
import com.cyrirex.hkfight.ui.activity.order.MineOrderActivity;
import com.cyrirex.hkfight.ui.activity.order.RefundActivity;
import com.cyrirex.hkfight.ui.fragment.order.OrderFragment;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.net.MessageUtil;
import com.cyrirex.hkfight.weight.CircleImageView;
import com.cyrirex.hkfight.weight.GirdSpace;

import java.util.TreeMap;

import butterknife.BindView;

/**
 * Serves as the click listener for every header view wired in initHeadView, so onClick dispatches
 * purely on the view id; the grid's rows are HomeGoods items handed to the base list class through
 * setData.
 */
public class MineFragment extends BaseListFragment<HomeGoods> implements View.OnClickListener {


    /**
     * Views bound by id through ButterKnife; several of them (avatar, login text, counters 3 to 6,
     * open-member text) also appear as cases in onClick.
     */
    @BindView(R.id.vi_image)
    CircleImageView viImage;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Counters 1 and 2 show bare numbers (member_num and pick_num), while 3 to 6 show a value, a
     * line break and a label so each reads as two lines.
     */
    @BindView(R.id.tv_number1)
    TextView tvNumber1;
    @BindView(R.id.tv_number2)
    TextView tvNumber2;
    @BindView(R.id.tv_number3)
    TextView tvNumber3;
    @BindView(R.id.tv_number4)
    TextView tvNumber4;
    @BindView(R.id.tv_number5)
    TextView tvNumber5;
    @BindView(R.id.tv_number6)
    TextView tvNumber6;
    @BindView(R.id.ll_logined_info)
    LinearLayout llLoginedInfo;

    /**
     * Two unread-message dots that setDotVisible always shows or hides together.
     */
    @BindView(R.id.dot_message)
    View dot_message;
    @BindView(R.id.dot_message1)
    View dot_message1;
    @BindView(R.id.tv_number_bg)
    ImageView tv_number_bg;
    @BindView(R.id.tv_str)
    TextView tv_str;
    @BindView(R.id.tv_open_member)
    TextView tv_open_member;

    /**
     * Header views looked up in initHeadView rather than bound by ButterKnife, because the header
     * is inflated separately and handed to the adapter.
     */
    private TextView tv_unpay;
    private TextView tv_unsend;
    private TextView tv_unreceive;
    private TextView tv_finish;
    private TextView tv_return;
    private ImageView iv_gift;
    private View view_gift_space;

    /**
     * Becomes true after the first successful profile request; from then on loadData skips the
     * profile branch and only reloads goods, while onResume refetches the profile regardless.
     */
    public boolean mineInfoIsLoad = false;

    public void setDotVisible(boolean show) {
        // Only dot_message is null-checked, so a call that arrives before the views are bound does
        // nothing; the second line's inverted test gives the same result as the first.
        if (dot_message != null) {
            dot_message.setVisibility(show ? View.VISIBLE : View.GONE);
            dot_message1.setVisibility(!show ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The resting top margin of the list is -magin, so the grid sits 80dp higher until dragged
        // down; on a screen with density 3 this is 240 px.
        magin = DpUtil.dip2px(mActivity, 80);
        mAdapter = new HomeGoodsAdapter1();
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        mRecyclerView.setLayoutManager(manager);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        // Spacing of 8dp between cells for a 2-span vertical grid, matching the manager above.
        GirdSpace mItemDecoration = new GirdSpace(DpUtil.dip2px(mActivity, 8), 2, GridLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.setAdapter(mAdapter);


        // Must run after mAdapter is created because it ends with addHeaderView; reset then
        // animates from the current margin to -magin so the list starts in its resting position.
        initHeadView();
        reset();
        // Asynchronous unread count; any count above zero shows both message dots.
        MessageUtil.getNumber(mActivity, number -> {
            setDotVisible(number > 0);
        });
    }


    int magin;
    private void initHeadView() {
        View header = View.inflate(mActivity, R.layout.header_mine, null);
        // Every view wired here uses this fragment as its listener, so each id needs a matching
        // case in onClick.
        header.findViewById(R.id.ll_address).setOnClickListener(this);
        header.findViewById(R.id.rl_wish_list).setOnClickListener(this);
        header.findViewById(R.id.rl_member).setOnClickListener(this);

        iv_gift = header.findViewById(R.id.iv_newcomer_gift);
        view_gift_space = header.findViewById(R.id.view_gift_space);
        iv_gift.setOnClickListener(this);

        header.findViewById(R.id.tv_all_order).setOnClickListener(this);
        header.findViewById(R.id.ll_earn_money).setOnClickListener(this);
        header.findViewById(R.id.ll_kefu).setOnClickListener(this);

        //订单分类点击
        header.findViewById(R.id.rl_unpay).setOnClickListener(this);
        header.findViewById(R.id.rl_unsend).setOnClickListener(this);
        header.findViewById(R.id.rl_unreceive).setOnClickListener(this);
        header.findViewById(R.id.rl_finish).setOnClickListener(this);
        header.findViewById(R.id.rl_return).setOnClickListener(this);
        header.findViewById(R.id.ll_sign).setOnClickListener(this);
        header.findViewById(R.id.rl_hot_sell).setOnClickListener(this);
        header.findViewById(R.id.rl_store_sendmember).setOnClickListener(this);

        // Order badges; setHavaLogin fills only the first three, and setNoLogin hides all five.
        tv_unpay = header.findViewById(R.id.tv_unpay);
        tv_unsend = header.findViewById(R.id.tv_unsend);
        tv_unreceive = header.findViewById(R.id.tv_unreceive);
        tv_finish = header.findViewById(R.id.tv_finish);
        tv_return = header.findViewById(R.id.tv_return);

        // Added as an adapter header, the block scrolls together with the goods grid instead of
        // staying fixed.
        mAdapter.addHeaderView(header);
    }

    @Override
    public void loadData() {
        // Once the profile has loaded, this branch is skipped, so a later call neither refetches
        // the profile nor switches back to the logged-out view.
        if (!mineInfoIsLoad) {
            if (!GlobalParam.getUserLogin()) {
                setNoLogin();
            } else {
                // Base loading runs before the profile request so the base can show its own state
                // first; the profile callback later calls showContent or showError.
                super.loadData();
                getInfo();
                tvLogin.setVisibility(View.GONE);
                llLoginedInfo.setVisibility(View.VISIBLE);
            }
        }
        // Goods are requested whether or not the user is logged in, using whatever
        // GlobalParam.getUserId returns.
        getLoveData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Repeats loadData's login branch without the mineInfoIsLoad check, so every return to
        // this screen refetches the profile and the goods page.
        if (!GlobalParam.getUserLogin()) {
            setNoLogin();
        } else {
            super.loadData();
            getInfo();
            tvLogin.setVisibility(View.GONE);
            llLoginedInfo.setVisibility(View.VISIBLE);
        }
        getLoveData();
    }


    private void getInfo() {
        // TreeMap keeps keys sorted, so SignUtil hashes the parameters in a fixed order; sign is
        // added last and so is not part of its own digest.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<MyInfo>>()
                .send(ApiManager.getService().getmyinfo(map), new Response<BaseResult<MyInfo>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<MyInfo> myInfoBaseResult) {
                        showContent();
                        setHavaLogin(myInfoBaseResult.data);
                        // Setting the flag only after a successful response means a failed first
                        // request lets the next loadData try the profile again.
                        if (!mineInfoIsLoad) {
                            mineInfoIsLoad = true;
                        }
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }

    private void getLoveData() {
        // Same signing scheme as getInfo: user_id, count and page are sorted by key, hashed, and
        // the digest is added as sign.
        TreeMap map = new TreeMap();
        map.put("user_id", GlobalParam.getUserId());
        // PageSize and page come from the list base; for example, page 1 with a size of 10 sends
        // count "10" and page "1".
        map.put("count", PageSize + "");
        map.put("page", page + "");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<HomeGoods>>()
                .send(ApiManager.getService().getGoodsListForLove(map),
                        new Response<BaseListResult<HomeGoods>>(mActivity, 6) {
                            @Override
                            public void onSuccess(BaseListResult<HomeGoods> result) {
                                // The base list class receives the page and places it in the
                                // adapter after the header.
                                setData(result.data);
                            }

                            @Override
                            public void onError(Throwable e) {
                                onErrorResult(e);
                            }
                        });
    }

    /**
     * Resets the header to the logged-out look: default avatar, login prompt visible, every
     * counter zero with its label, badges hidden, and the member button offering to open
     * membership.
     */
    private void setNoLogin() {
        viImage.setImageResource(R.mipmap.avatar_default);
        tvLogin.setVisibility(View.VISIBLE);
        llLoginedInfo.setVisibility(View.GONE);
        tvNumber1.setText("0");
        tvNumber2.setText("0");
        tvNumber3.setText("0\n收藏");
        tvNumber4.setText("0\n积分");
        tvNumber5.setText("0\n优惠券");
        tvNumber6.setText("0\n钱包/充值");

        tv_unpay.setVisibility(View.GONE);
        tv_unsend.setVisibility(View.GONE);
        tv_unreceive.setVisibility(View.GONE);
        tv_finish.setVisibility(View.GONE);
        tv_return.setVisibility(View.GONE);

        tv_str.setText("");
        tv_open_member.setText("立即开通");
    }

    /**
     * Fills the header from a loaded profile and marks isLoad so later profile requests pass true
     * to Response.
     */
    private void setHavaLogin(MyInfo info) {
        isLoad = true;
        UserInfo userInfo = info.apiUser;
        // The level is shown before the member word; the VIP check then only picks the button text
        // and tag colours, not the text.
        tvVip.setText(userInfo.getLevel() + "会员");
        if (userInfo.isVip()) {
            tv_open_member.setText("立即续费");
            tvVip.setTextColor(getResources().getColor(R.color.vip_text_color_deep));
            tvVip.setBackgroundResource(R.mipmap.vip_tag_bg);
        } else {
            tv_open_member.setText("立即开通");
            tvVip.setTextColor(getResources().getColor(R.color.black_title_color));
            tvVip.setBackgroundResource(R.drawable.shape_vipbg50);
        }

        ImageUtil.loadAvatar(mActivity, viImage, userInfo.logo);
        tvName.setText(userInfo.nickname);
        tvNumber1.setText(userInfo.member_num + "");
        tvNumber2.setText(userInfo.pick_num + "");
        tvNumber3.setText(info.collectionsNum + "\n收藏");
        tvNumber4.setText(info.getIntegral() + "\n积分");
        tvNumber5.setText(info.myCouponsNum + "\n优惠券");
        // Balance is prefixed with the yuan sign, so a balance of 12.5 shows as ￥12.5 above the
        // wallet label.
        tvNumber6.setText("￥" + info.getBalance() + "\n钱包/充值");

        // Each badge appears only for a count above zero, so zero pending orders hides the badge
        // instead of showing 0.
        if (info.noPayNum > 0) {
            tv_unpay.setText(info.noPayNum + "");
            tv_unpay.setVisibility(View.VISIBLE);
        } else {
            tv_unpay.setVisibility(View.GONE);
        }

        if (info.noDeliveryNum > 0) {
            tv_unsend.setText(info.noDeliveryNum + "");
            tv_unsend.setVisibility(View.VISIBLE);
        } else {
            tv_unsend.setVisibility(View.GONE);
        }

        if (info.noTakeNum > 0) {
            tv_unreceive.setText(info.noTakeNum + "");
            tv_unreceive.setVisibility(View.VISIBLE);
        } else {
            tv_unreceive.setVisibility(View.GONE);
        }

        // Member promotion text and background image come straight from the profile response.
        tv_str.setText(info.str);
        ImageUtil.loadNet(mActivity, tv_number_bg, info.gpMemberPic);

        // Gift icon and its spacer are shown only for new users; the icon image is loaded in both
        // cases.
        if (info.isNewUser()) {
            iv_gift.setVisibility(View.VISIBLE);
            view_gift_space.setVisibility(View.VISIBLE);
        } else {
            iv_gift.setVisibility(View.GONE);
            view_gift_space.setVisibility(View.GONE);
        }
        ImageUtil.load(mActivity, iv_gift, info.gift_icon);

    }

    @Override
    public void initListener() {
        super.initListener();
        // Dragging down pulls the list from margin -magin toward 0. With magin 240 and a press at
        // rawY 500, a move to 600 gives top 100 and margin -140, a move to 900 caps top at 240 and
        // margin 0, and a move to 400 clamps top to 0 and margin -240. Returning false leaves
        // normal scrolling to the RecyclerView.
        mRecyclerView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The cast assumes the RecyclerView's parent is a CoordinatorLayout.
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mRecyclerView.getLayoutParams();
                    int top = (int) event.getRawY() - downY;
                    if (top < 0) {
                        top = 0;
                    } else if (top > magin) {
                        top = magin;
                    }
                    layoutParams.topMargin = top - magin;
                    mRecyclerView.setLayoutParams(layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    // Releasing the finger animates the margin back to -magin from wherever the
                    // drag left it.
                    reset();
                    break;
            }
            return false;
        });

    }

    /**
     * Raw screen y of the last ACTION_DOWN; every ACTION_MOVE measures the drag against it.
     */
    private int downY;

    /**
     * Animates the list's top margin from its current value to -magin over 300 ms. Each frame
     * writes the value into the same params object and sets it again so the layout is redone. If
     * the margin is already -magin, the animation just holds that value.
     */
    public void reset() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mRecyclerView.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutParams.topMargin, -magin);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(animator -> {
            layoutParams.topMargin = (int) animator.getAnimatedValue();
            mRecyclerView.setLayoutParams(layoutParams);
        });
        valueAnimator.start();
    }

    @Override
    public void onClick(View v) {
        // Most cases first check login and, when logged out, open the login-way screen with true
        // and return. The gift, hot-sell, store, setting and login cases skip this check, and the
        // login text opens the same screen without the flag.
        switch (v.getId()) {
            case R.id.iv_newcomer_gift:
                //新人礼
                NewComerGiftActivity.launch(mActivity);
                break;
            case R.id.rl_wish_list:
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                //心愿单
                WishListActivity.launch(mActivity);
                break;
            case R.id.ll_earn_money:
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                //推广赚钱
                MineGroupActivity.launch(mActivity);
                break;

            case R.id.ll_kefu:
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                KeFuUtil.openKefu(mActivity);
                break;


            case R.id.rl_unpay:
                //待付款
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                MineOrderActivity.launch(mActivity, OrderFragment.UNPAY);
                break;
            case R.id.rl_unsend:
                //待发货
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                MineOrderActivity.launch(mActivity, OrderFragment.UNSEND);
                break;
            case R.id.rl_unreceive:
                //待收货
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                MineOrderActivity.launch(mActivity, OrderFragment.UNRECEIVE);
                break;
            case R.id.rl_finish:
                //交易完成
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                MineOrderActivity.launch(mActivity, OrderFragment.FINISH);
                break;
            case R.id.rl_return:
                //退换货
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                RefundActivity.launch(mActivity);
                break;
            // No break here, so tapping the sign row runs the same code as the points counter and
            // opens the sign screen.
            case R.id.ll_sign:

            case R.id.tv_number4:
                //签到
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                SignActivity.launch(mActivity);
                break;
            case R.id.rl_hot_sell:
                //热销榜
                SelfLeftActivity.launch(mActivity, SelfLeftActivity.HOT, "3");
                break;
            case R.id.rl_store_sendmember:
                //快速开店、送会员
                BalanceRechargeActivity.launch(mActivity);
                break;

            // These ids and the setting ids below are not bound in this class, so these cases only
            // run for views whose listener is set elsewhere.
            case R.id.iv_message:
            case R.id.iv_message1:
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                MessageActivity.launch(mActivity);
                break;
            case R.id.iv_setting:
            case R.id.iv_setting1:
                SettingActivity.launch(mActivity);
                break;

            case R.id.vi_image:
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                //个人资料
                MineDataActivity.launch(mActivity);
                break;
            case R.id.tv_login:
                //登录
                SelectLoginWayActivity.launch(mActivity);
                break;
            case R.id.tv_all_order:
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                //全部订单
                MineOrderActivity.launch(mActivity, OrderFragment.ALL);
                break;
            case R.id.tv_number3:
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                //收藏
                MineCollectActivity.launch(mActivity);
                break;
            case R.id.tv_number5:
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                //优惠券
                MineCouponActivity.launch(mActivity);
                break;
            case R.id.tv_number6:
                //钱包/充值
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                MineBalanceActivity.launch(mActivity);
                break;
            case R.id.ll_address:
                //地址管理
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                MineAddressActivity.launch(mActivity, 1);
                break;
            // The member row and the open/renew button share one destination, so the button text
            // chosen in setHavaLogin does not change where it leads.
            case R.id.rl_member:
            case R.id.tv_open_member:
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                //开通会员
                MemberSpecialActivity.launch(mActivity);
                break;
        }

    }

    @Override
    public void onEvent(Object eventBusType) {
        super.onEvent(eventBusType);
        // Any of these four events reruns loadData. After LoginSuccess the profile is fetched only
        // while mineInfoIsLoad is still false; otherwise only the goods list reloads.
        if (eventBusType instanceof LoginSuccess ||
                eventBusType instanceof ExitSuccess ||
                eventBusType instanceof UpdateMineInfo ||
                eventBusType instanceof UpdateGoodsCollect) {
            loadData();
        }
    }

    @Override
    public int setLayout() {
        // Layout inflated for the fragment; the header block is separate and comes from
        // header_mine in initHeadView.
        return R.layout.fragment_mine;
    }

}
