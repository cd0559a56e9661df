/*
 * Shows the user's invite code, its QR image and a paged record list under a collapsing app bar,
 * and lets the user share an invite link. loadData sends a signed page request. On success the
 * header is filled only for the DEFAULT_PAGE request, and the records go to the base list. The app
 * bar offset controls whether pull-to-refresh is enabled. The invite button opens a share dialog
 * whose choice picks the target platform for shareTextAndImage.
 */
package com.cyrirex.hkfight.ui.fragment.home;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.DistributeAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.DistibuteResult;
import com.cyrirex.hkfight.bean.DistributeItem;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.TreeMap;

public class DistributeToMakeMoneyFragment extends BaseListFragment<DistributeItem> {

    AppBarLayout appbar;
    TextView tvMineCode;
    ImageView ivMineCode;
    TextView tvInvite;
    TextView tabLabel;

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("page", page + "");
        map.put("count", PageSize + "");
        // The hash covers count, page and user_id in key order and is computed before sign itself
        // is put in.
        map.put("sign", SignUtil.getMd5(map));
        RxHttp<BaseResult<DistibuteResult>> http = new RxHttp<>();
        http.send(ApiManager.getService().getDistributeList(map),
                new Response<BaseResult<DistibuteResult>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<DistibuteResult> o) {
                        showContent();
                        DistibuteResult result = o.data;
                        // Only the request with page equal to DEFAULT_PAGE writes the code, QR
                        // image and tab title; later pages leave the header alone.
                        if (page == DEFAULT_PAGE) {
                            tvMineCode.setText(result.my_code);
                            ImageUtil.load(mActivity, ivMineCode, result.qr_code);
                            tabLabel.setText("分销记录");
                        }
                        setData(result.balanceList);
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
        swipeLayout.setEnabled(true);
        // AppBarLayout reports 0 when fully expanded and negative values as it collapses, so
        // refresh works only at the top. For example, an offset of -40 disables it and 0
        // re-enables it.
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                swipeLayout.setEnabled(true);
            } else {
                swipeLayout.setEnabled(false);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DistributeAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_invite;
    }

    public void onClick() {
        // The dialog returns a string code: "1" shares to WEIXIN, "2" shares to WEIXIN_CIRCLE, and
        // any other value does nothing.
        DialogUtil.showShareDialog1(mActivity, type -> {
            switch (type) {
                case "1":
                    shareTextAndImage(SHARE_MEDIA.WEIXIN);
                    break;
                case "2":
                    shareTextAndImage(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
            }
        });
    }

    public void shareTextAndImage(SHARE_MEDIA platform) {
        // The link's user_id is the text currently shown in tvMineCode, which loadData fills from
        // my_code.
        String user_id = tvMineCode.getText().toString();
        String url = "https://shop.example/gp/profile/html5/product/register.html?user_id=" + user_id;
        UMWeb web = new UMWeb(url);
        web.setTitle("免费加入港拼");//标题
        web.setThumb(new UMImage(mActivity, R.mipmap.app_logo));  //缩略图
        web.setDescription("邀请您加入港拼～");//描述

        // No callback is set, so the outcome of the share is not reported back to this fragment.
        new ShareAction(mActivity).withMedia(web)
                .setPlatform(platform)
                .setCallback(null).share();
    }
}
