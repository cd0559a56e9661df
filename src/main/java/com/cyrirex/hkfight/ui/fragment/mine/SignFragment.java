/*
 * Shows a points screen: a header with the user's avatar, available points, a sign-in button, a
 * reminder toggle and a seven-column row of sign-in rewards, above a two-column grid of goods
 * exchanged for points. loadData fetches the header info only when page equals DEFAULT_PAGE and
 * fetches the goods list on every call. initListener turns load-more off, so the grid holds one
 * page. Header clicks go through onClick. A successful sign-in reruns loadData so the button and
 * points refresh, while the reminder toggle flips the local isOpen flag and its icon. Each request
 * puts its parameters in a TreeMap and then adds a sign value that SignUtil.getMd5 computes over
 * those sorted entries.
 */
package com.cyrirex.hkfight.ui.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.IntegralShopAdapter;
import com.cyrirex.hkfight.adapter.recycleview.SignTimeAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.SignInfo;
import com.cyrirex.hkfight.bean.net.AppText;
import com.cyrirex.hkfight.bean.net.IntegralGoodsItem;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.ui.activity.mine.MemberSpecialActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.GirdSpace;

import java.util.TreeMap;

public class SignFragment extends BaseListFragment<IntegralGoodsItem>
        implements View.OnClickListener {


    /**
     * Sent as the "sort" parameter in every goods list request; nothing in this class reassigns
     * it.
     */
    private String sort = "";
    private SignTimeAdapter signTimeAdapter;
    private RecyclerView rv_time;
    private TextView tv_name, tv_days, tv_sign;
    private ImageView iv_notice, vi_image;
    /**
     * Reminder state that picks the notice icon: set from the server in getinfo, then inverted
     * after each successful reminder request.
     */
    private boolean isOpen;


    @Override
    public void initView(Bundle savedInstanceState) {

        // The header is inflated once and attached through addHeaderView, so the views kept in
        // fields here stay the same objects across reloads.
        mAdapter = new IntegralShopAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // GirdSpace gets the 8dp gap converted to pixels for the screen density (for example 16px
        // at density 2.0), plus the span count of two.
        mRecyclerView.addItemDecoration(new GirdSpace(DpUtil.dip2px(mActivity, 8), 2, GridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        View view = View.inflate(mActivity, R.layout.header_sign, null);
        view.findViewById(R.id.iv_question).setOnClickListener(this);
        iv_notice = view.findViewById(R.id.iv_notice);
        vi_image = view.findViewById(R.id.vi_image);
        tv_name = view.findViewById(R.id.tv_name);
        tv_days = view.findViewById(R.id.tv_days);
        tv_sign = view.findViewById(R.id.tv_sign);

        view.findViewById(R.id.iv_exchange_member).setOnClickListener(this);

        iv_notice.setOnClickListener(this);
        tv_sign.setOnClickListener(this);

        rv_time = view.findViewById(R.id.rv_time);
        signTimeAdapter = new SignTimeAdapter();
        // Seven columns per row, so reward entries wrap: ten entries fill one row of seven and
        // three more on the next.
        rv_time.setLayoutManager(new GridLayoutManager(mActivity, 7));
        rv_time.setAdapter(signTimeAdapter);
        mAdapter.addHeaderView(view);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The header depends only on the user, so it is fetched for the first page only, while the
        // goods list is fetched on every call.
        if (page == DEFAULT_PAGE) {
            getinfo();
        }

        getList();

    }

    private void getinfo() {

        TreeMap<String, String> param = new TreeMap<>();
        param.put("user_id", GlobalParam.getUserId());
        // getMd5 runs before the sign entry is added, so the signature covers only user_id, taken
        // in TreeMap's sorted key order.
        param.put("sign", SignUtil.getMd5(param));
        new RxHttp<BaseResult<SignInfo>>().send(ApiManager.getService().getSignInfo(param),
                new Response<BaseResult<SignInfo>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<SignInfo> model) {
                        showContent();
                        SignInfo signInfo = model.data;
                        ImageUtil.loadAvatar(mActivity, vi_image, signInfo.logo);

                        // For example, 120 points shows as "可用积分：120".
                        tv_name.setText("可用积分：" + signInfo.getIntegral());
                        // The "" + concatenation turns wait_sign into text; passing an int to
                        // setText would make it be read as a string resource id.
                        tv_days.setText("" + signInfo.wait_sign);

                        isOpen = signInfo.getSign_remind();
                        // qdkn marks the reminder as on and qdgn as off; signRemind makes the same
                        // choice.
                        iv_notice.setImageResource(signInfo.getSign_remind() ? R.drawable.qdkn : R.drawable.qdgn);
                        // If the user has already signed in, the button reads "已签到" and is
                        // disabled and grey, so it takes no clicks; otherwise it reads "签到" and is
                        // enabled with the base colour.
                        if (signInfo.getIs_sign()) {
                            tv_sign.setText("已签到");
                            tv_sign.setEnabled(false);
                            tv_sign.setClickable(false);
                            tv_sign.setBackgroundResource(R.drawable.shape_gray50_dddddd);
                        } else {
                            tv_sign.setText("签到");
                            tv_sign.setEnabled(true);
                            tv_sign.setClickable(true);
                            tv_sign.setBackgroundResource(R.drawable.shape_basecolor50);
                        }

                        // Replaces the reward row with the list from this response.
                        signTimeAdapter.setNewData(signInfo.signRewardList);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });

    }

    /**
     * Requests one page of goods using the base class's page and PageSize as page and count, with
     * sort added before the signature is computed.
     */
    private void getList() {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("user_id", GlobalParam.getUserId());
        param.put("page", page + "");
        param.put("count", PageSize + "");
        param.put("sort", sort + "");
        param.put("sign", SignUtil.getMd5(param));
        new RxHttp<BaseListResult<IntegralGoodsItem>>().send(ApiManager.getService().getIntegralGoodsList(param),
                new Response<BaseListResult<IntegralGoodsItem>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<IntegralGoodsItem> model) {

                        showContent();
                        // The returned items go to the base class through setData; failures go to
                        // onErrorResult and showError.
                        setData(model.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorResult(e);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });

    }

    @Override
    public void initListener() {
        super.initListener();
        // With load-more off, the grid never asks for pages past the first one getList returns.
        mAdapter.setEnableLoadMore(false);
    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id; only the four header views registered this listener in initView.
        switch (view.getId()) {

            case R.id.iv_question:
                getRule();
                break;
            //会员特权
            case R.id.iv_exchange_member:
                MemberSpecialActivity.launch(mActivity);
                break;
            //提醒
            case R.id.iv_notice:
                signRemind();
                break;
            //签到
            case R.id.tv_sign:
                sign();
                break;
        }
    }

    private void sign() {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("user_id", GlobalParam.getUserId());
        param.put("sign", SignUtil.getMd5(param));
        new RxHttp<BaseResult>().send(ApiManager.getService().getSign(param),
                new Response<BaseResult>(mActivity) {
                    @Override
                    public void onSuccess(BaseResult model) {

                        // Reloads so the header shows the new sign-in state and points; loadData
                        // also reruns getList.
                        loadData();

                    }

                });
    }

    private void signRemind() {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("user_id", GlobalParam.getUserId());
        param.put("sign", SignUtil.getMd5(param));
        new RxHttp<BaseResult>().send(ApiManager.getService().getSignRemind(param),
                new Response<BaseResult>(mActivity) {
                    @Override
                    public void onSuccess(BaseResult model) {
                        // Success means the server switched the reminder, so the flag is inverted
                        // and the icon redrawn; if the request fails, isOpen and the icon stay as
                        // they were.
                        isOpen = !isOpen;
                        iv_notice.setImageResource(isOpen ? R.drawable.qdkn : R.drawable.qdgn);

                    }

                });
    }

   private void getRule() {
        TreeMap<String, String> param = new TreeMap<>();
        // text_type selects which app text the server returns; its content is shown in the
        // points-rule dialog.
        param.put("text_type", "4");
        param.put("sign", SignUtil.getMd5(param));
        new RxHttp<BaseResult<AppText>>().send(ApiManager.getService().getAppText(param),
                new Response<BaseResult<AppText>>(mActivity) {
                    @Override
                    public void onSuccess(BaseResult<AppText> model) {


                        CenterDialogUtil.showIntegralRule(mActivity, model.data.content);


                    }
                });


    }


}
