/*
 * Drives the member page. loadData sends a signed request and hands the result to setData, which
 * fills the header, the privilege grid, three plan options and two banners. Tapping a plan stores
 * its id in member_id. Renewal first fetches the balance, then shows a pay dialog, and getMember
 * sends the purchase by the chosen pay way. The points banner keeps integralMember on the visible
 * option for the exchange dialog. Alipay success, the server-settled pay way and a WeChat success
 * event all end in paySuccess. paySuccess reloads the page and posts UpdateMineInfo.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.MemberSpecialdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.StorageBannerBanner;
import com.cyrirex.hkfight.bean.eventbus.UpdateMineInfo;
import com.cyrirex.hkfight.bean.net.BalanceList;
import com.cyrirex.hkfight.bean.net.MemberSpecial;
import com.cyrirex.hkfight.bean.net.MemberSpecialIntegralMember;
import com.cyrirex.hkfight.bean.net.MemberSpecialMemberItem;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.ui.activity.WebViewTextActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.pay.AlipayUtils;
import com.cyrirex.hkfight.util.pay.PayResultEvent;
import com.cyrirex.hkfight.util.pay.WeChatUtils;
import com.cyrirex.hkfight.util.pay.WxBean;
import com.cyrirex.hkfight.weight.CircleImageView;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class MemberSpecialActivity extends BaseActivity {
    @BindView(R.id.vi_image)
    CircleImageView viImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_renewal_fee)
    TextView tv_renewal_fee;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.ll_buymember_month)
    LinearLayout llBuymemberMonth;

    @BindView(R.id.ll_buymember_season)
    LinearLayout llBuymemberSeason;
    @BindView(R.id.ll_buymember_year)
    LinearLayout llBuymemberYear;


    /**
     * These three text views also carry each plan's member_id as a tag, set in setData. onClick
     * reads the tag back when the surrounding layout is tapped.
     */
    @BindView(R.id.ll_buymember_month_text)
    TextView llBuymemberMonthText;
    @BindView(R.id.ll_buymember_season_text)
    TextView llBuymemberSeasonText;
    @BindView(R.id.ll_buymember_year_text)
    TextView llBuymemberYearText;
    @BindView(R.id.rl_buymember_month)
    RelativeLayout rlBuymemberMonth;

    @BindView(R.id.rv_privilege)
    RecyclerView rvPrivilege;

    MemberSpecialdapter memberSpecialdapter;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.xbanner1)
    XBanner xbanner1;

    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    /**
     * The points-exchange option on the visible page of xbanner1. initBanner1 sets it to the first
     * entry and updates it on every page change. tv_exchange reads it for the dialog text, and
     * getIntegralExchangeMember for the request.
     */
    private MemberSpecialIntegralMember integralMember;

    public static void launch(Activity activity) {
        Intent starter = new Intent(activity, MemberSpecialActivity.class);
        activity.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_special;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("会员专场");
        // Four privilege cells per row.
        rvPrivilege.setLayoutManager(new GridLayoutManager(mContext, 4));
        memberSpecialdapter = new MemberSpecialdapter();
        rvPrivilege.setAdapter(memberSpecialdapter);
    }

    @Override
    public void loadData() {
        // The sign is computed over the map as filled so far, so it must be put last. A TreeMap
        // keeps keys in sorted order whatever order they are inserted in.
        TreeMap<String, String> param = new TreeMap<>();
        param.put("user_id", GlobalParam.getUserId());
        param.put("sign", SignUtil.getMd5(param));
        new RxHttp<BaseResult<MemberSpecial>>().send(ApiManager.getService().getMemberSpecial(param),
                new Response<BaseResult<MemberSpecial>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<MemberSpecial> result) {
                        showContent();
                        // Runs on every reload too, so each view is overwritten rather than
                        // appended to.
                        setData(result.data);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }

    private void setData(MemberSpecial result) {
        tvVip.setText(String.format("%s会员", result.getLevel()));
        // VIP state picks both the tag colours here and the button and expiry texts below.
        if (result.isVip()) {
            tvVip.setTextColor(getResources().getColor(R.color.vip_text_color_deep));
            tvVip.setBackgroundResource(R.mipmap.vip_tag_bg);
        } else {
            tvVip.setTextColor(getResources().getColor(R.color.black_title_color));
            tvVip.setBackgroundResource(R.drawable.shape_vipbg50);
        }
        ImageUtil.loadAvatar(mActivity, viImage, result.logo);
        tvName.setText(result.nickname);
        if (result.isVip()) {
            tv_renewal_fee.setText("续费");
            tvTime.setText(String.format("%s到期", result.stoptime));
        } else {
            tv_renewal_fee.setText("充值");
            tvTime.setText("您还不是会员");
        }
        tv_money.setText(String.format("会员期间已为您节省HK$%s", result.getSpare()));
        memberSpecialdapter.setNewData(result.equitiesList);

        // Only categories 1, 2 and 3 are shown, as month, season and year; any other category is
        // skipped. A plan's id is stored as its text view's tag for later taps.
        for (MemberSpecialMemberItem item : result.memberList) {
            switch (item.getCategory()) {
                case 1:
                    llBuymemberMonthText.setTag(item.getMember_id());
                    // The monthly plan also becomes the default purchase. If the list has category
                    // 1 with member_id 7, renewing without tapping a plan buys id 7.
                    member_id = item.getMember_id();
                    llBuymemberMonthText.setText(String.format("月费\nHK$%s", item.getMoney()));
                    break;
                case 2:
                    llBuymemberSeasonText.setTag(item.getMember_id());
                    llBuymemberSeasonText.setText(String.format("季度费\nHK$%s\n立省HK$%s", item.getMoney(), item.getSpare()));
                    break;
                case 3:
                    llBuymemberYearText.setTag(item.getMember_id());
                    llBuymemberYearText.setText(String.format("年费\nHK$%s\n立省HK$%s", item.getMoney(), item.getSpare()));
                    break;
            }
        }
        initBanner(result.petCardList);
        initBanner1(result.integralMemberList);
    }

    private void initBanner1(List<MemberSpecialIntegralMember> data) {
        // Expects at least one entry; an empty list throws here before the banner is set up.
        integralMember = data.get(0);
        xbanner1.setBannerData(R.layout.item_member_banner1, data);
        xbanner1.setAutoPlayAble(false);

        // Called per page to fill its layout from the matching entry. For days 30 and integral 500
        // it shows "30天" and "500积分可兑换30天会员".
        xbanner1.loadImage((banner, model, view, position) -> {
            MemberSpecialIntegralMember item = (MemberSpecialIntegralMember) model;
            TextView tv_days = view.findViewById(R.id.tv_integral_name);
            TextView tv_content = view.findViewById(R.id.tv_content);

            tv_days.setText(String.format("%d天", item.days));
            tv_content.setText(String.format("%s积分可兑换%d天会员", item.getIntegral(),item.days));


        });
        // Only onPageSelected matters; it keeps integralMember in step with the page the user
        // sees.
        xbanner1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                integralMember = data.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
        });


    }

    private void initBanner(List<StorageBannerBanner> data) {
        xbanner.setBannerData(R.layout.item_member_banner, data);
        xbanner.setAutoPlayAble(false);

        xbanner.loadImage((banner, model, view, position) -> {
            StorageBannerBanner item = (StorageBannerBanner) model;
            ImageView iv_image = view.findViewById(R.id.iv_image);
            TextView tv_integral_name = view.findViewById(R.id.tv_integral_name);
            TextView tv_days = view.findViewById(R.id.tv_days);
            TextView tv_explain = view.findViewById(R.id.tv_explain);
            // Stays empty for other categories, and for category 2 when member_days and pick_num
            // are both 0.
            String str = "";

            // Category 2 joins whichever of member_days and pick_num is positive. With member_days
            // 30 and pick_num 0 the text is "送30天会员", and with both positive it names both on two
            // lines. Category 3 shows the integral amount.
            if (item.category == 2) {
                if (item.member_days > 0 && item.pick_num > 0)
                    str = "送" + item.member_days + "天会员+1-2人\n两地车单程服务" + item.pick_num + "次";
                else if (item.member_days > 0 && item.pick_num == 0) {
                    str = "送" + item.member_days + "天会员";
                } else if (item.member_days == 0 && item.pick_num > 0) {
                    str = "1-2人两地车单程服务" + item.pick_num + "次";
                }
            } else if (item.category == 3) {
                str = "送" + item.integral + "积分";
            }
            ImageUtil.loadNetRound(mContext, iv_image, item.getXBannerUrl());

            tv_integral_name.setText("HK$" + item.getPrice());
            tv_days.setText(str);

        });

        // Draws the dots once for the first page; the listener below redraws them on each page
        // change.
        initPoints(data.size(), 0);
        xbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                initPoints(data.size(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
        });

    }

    /**
     * Rebuilds the page dots from scratch on each call. The selected dot is 20 wide and the rest
     * 10; all are 10 high, with a left margin of 10 on every dot but the first. These are raw
     * layout-param values, so pixels. For size 3 and position 1 the widths are 10, 20, 10 and the
     * margins 0, 10, 10.
     */
    private void initPoints(int size, int position) {
        llPoints.removeAllViews();
        for (int i = 0; i < size; i++) {
            View view = new View(mContext);
            view.setBackgroundResource(i == position ? R.mipmap.hyqh11 : R.mipmap.hyqh22);
            // Adding the view first gives it LinearLayout params, which the cast below relies on.
            llPoints.addView(view);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            int w = i == position ? 20 : 10;
            if (i != 0)
                layoutParams.leftMargin = 10;
            layoutParams.width = w;
            layoutParams.height = 10;
            view.setLayoutParams(layoutParams);
        }

    }

    /**
     * Plan taps change only the selection; money moves only through tv_renewal_fee, and points
     * only through tv_exchange after confirmation.
     */
    @OnClick({R.id.tv_renewal_fee, R.id.ll_buymember_month, R.id.ll_buymember_season, R.id.ll_buymember_year, R.id.tv_recharge, R.id.tv_explain, R.id.tv_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_renewal_fee:
                // Buys the plan in member_id: the monthly plan from setData unless another one was
                // tapped.
                getBalance();
                break;
            case R.id.ll_buymember_month:
                // The tag holds the Integer put there by setData, and the cast unboxes it.
                member_id = (int) llBuymemberMonthText.getTag();
                setType(0);
                break;
            case R.id.ll_buymember_season:
                member_id = (int) llBuymemberSeasonText.getTag();
                setType(1);
                break;
            case R.id.ll_buymember_year:
                member_id = (int) llBuymemberYearText.getTag();
                setType(2);
                break;

            case R.id.tv_recharge:
                BalanceRechargeActivity.launch(mActivity);
                break;

            case R.id.tv_explain:
                WebViewTextActivity.launch(mActivity, 5);
                break;
            case R.id.tv_exchange:
                // The dialog shows integralMember as it is at tap time, and the exchange request
                // later uses that same field.
                CenterDialogUtil.showTwo(mActivity, "提示", "是否使用" + integralMember.getIntegral() + "积分兑换" + integralMember.days + "会员"
                        , "暂不兑换", "确定兑换", which -> {
                            // Only which == 1 starts the exchange; any other choice just closes
                            // the dialog.
                            if (1 == which) {
                                getIntegralExchangeMember();
                            }
                        });
                break;
        }

    }

    /**
     * Marks exactly one of the three plan layouts with the red outline: 0 month, 1 season, 2 year.
     */
    private void setType(int index) {
        llBuymemberMonth.setBackgroundResource(index == 0 ? R.drawable.shape_line_red5 : R.drawable.shape_line_trans5);
        llBuymemberSeason.setBackgroundResource(index == 1 ? R.drawable.shape_line_red5 : R.drawable.shape_line_trans5);
        llBuymemberYear.setBackgroundResource(index == 2 ? R.drawable.shape_line_red5 : R.drawable.shape_line_trans5);
    }


    /**
     * Asks for the first page of the balance list with count 1 and hands its getData2() to the pay
     * dialog. The pay type chosen there goes straight to getMember.
     */
    private void getBalance() {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("user_id", GlobalParam.getUserId());
        param.put("count", "1");
        param.put("page", "1");
        param.put("sign", SignUtil.getMd5(param));
        new RxHttp<BalanceList>().send(ApiManager.getService().getBalanceList(param),
                new Response<BalanceList>(mActivity) {
                    @Override
                    public void onSuccess(BalanceList result) {
                        DialogUtil.showPayDialog(mContext, result.getData2(), payType -> getMember(payType));
                    }
                });
    }

    /**
     * Plan id sent by getMember; 0 until setData sees a category 1 plan or the user taps a plan.
     */
    private int member_id = 0;

    /**
     * Buys the plan in member_id with the chosen pay way: "3" asks for WeChat order data, "1" and
     * "2" go through Alipay, and "5" is settled by the server and counts as paid right away.
     */
    private void getMember(String payway) {
        TreeMap param = new TreeMap();
        param.put("user_id", GlobalParam.getUserId());
        param.put("member_id", "" + member_id);
        param.put("payway", payway);
        param.put("sign", SignUtil.getMd5(param));
        // WeChat uses its own endpoint returning order data. Its outcome is not known here and
        // comes back later through onEvent.
        if (payway.equals("3")) {
            new RxHttp<BaseResult<WxBean>>().send(ApiManager.getService().getMemberAddWeChat(param),
                    new Response<BaseResult<WxBean>>(mActivity) {
                        @Override
                        public void onSuccess(BaseResult<WxBean> result) {
                            WeChatUtils.getInstance(mActivity).wechatPay(result.data);
                        }
                    });
        } else {
            new RxHttp<BaseResult<String>>().send(ApiManager.getService().getMemberAdd(param),
                    new Response<BaseResult<String>>(mActivity) {
                        @Override
                        public void onSuccess(BaseResult<String> result) {
                            // On success, pay ways other than 1, 2 and 5 do nothing further here.
                            if (payway.equals("1") || payway.equals("2")) {
                                alipay(result.data);
                            } else if (payway.equals("5")) {
                                paySuccess();
                            }
                        }
                    });
        }
    }

    /**
     * Shared end of every successful purchase: reloading redraws VIP state and expiry, and the
     * event lets other screens refresh.
     */
    private void paySuccess() {
        loadData();
        EventBus.getDefault().post(new UpdateMineInfo());
    }

    /**
     * Exchanges points for the option shown in xbanner1; on success it refreshes like paySuccess
     * and also shows a toast.
     */
    private void getIntegralExchangeMember() {
        TreeMap param = new TreeMap();
        param.put("user_id", GlobalParam.getUserId());
        param.put("integral_member_id", "" + integralMember.integral_member_id);
        param.put("sign", SignUtil.getMd5(param));
        new RxHttp<BaseResult>().send(ApiManager.getService().getIntegralExchangeMember(param),
                new Response<BaseResult>(mActivity) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        loadData();
                        EventBus.getDefault().post(new UpdateMineInfo());
                        tsg("兑换成功");
                    }
                });
    }

    /**
     * orderSn is the string the purchase request returned. Only success acts; failure and waiting
     * are left silent.
     */
    private void alipay(String orderSn) {
        AlipayUtils alipayUtils = AlipayUtils.getInstance();
        alipayUtils.alipay(mActivity, orderSn, new AlipayUtils.OnPayListener() {
            @Override
            public void onPaySuccess() {
                paySuccess();
            }

            @Override
            public void onPayFail() {
            }

            @Override
            public void onPayWait() {
            }
        });
    }

    /**
     * WeChat pay results arrive here as events rather than through getMember. A success runs the
     * same paySuccess used by the other pay ways, and failure or cancellation only shows a toast.
     */
    @Override
    public void onEvent(Object object) {
        if (object instanceof PayResultEvent) {
            PayResultEvent resultEvent = (PayResultEvent) object;
            // status: 0 success, 1 failure, 2 cancelled
            if (resultEvent.status == 0 ||
                    resultEvent.status == 1 ||
                    resultEvent.status == 2) {
                if (resultEvent.status == 0) {
                    paySuccess();
                } else if (resultEvent.status == 1) {
                    tsg("支付失败");
                } else if (resultEvent.status == 2) {
                    tsg("取消支付");
                }
            }
        }
    }
}
