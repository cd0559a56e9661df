/*
 * Shows the user's real-name verification as a list of zero or one rows and lets them submit a new
 * verification. loadData fetches the user's info with a signed request and adds a single
 * AuthMessage row only when info.isApprove() is true. Tapping the add button opens a dialog whose
 * text is passed to auth. auth posts the name and ID number, and on success posts an AddAuth event
 * and calls loadData again so the list shows the new state.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.adapter.recycleview.AuthListAdpter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.eventbus.AddAuth;
import com.cyrirex.hkfight.bean.local.AuthMessage;
import com.cyrirex.hkfight.bean.net.UserInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.util.SignUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 实名认证：已认证信息列表，添加认证走 DialogUtil.showRealNameDialog + realnameauth
 */
public class AuthListActivity extends BaseActivity {
    /**
     * Created and bound in initView; the loadData callback replaces its data on every successful
     * load.
     */
    private AuthListAdpter mAdapter;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AuthListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("实名认证");
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AuthListAdpter();
        mAdapter.bindToRecyclerView(rv_list);
    }

    @Override
    public void loadData() {
        // The spinner shows only on the first load. isLoad is set once a load succeeds, so later
        // reloads, such as the one after auth, refresh without it.
        if (!isLoad) showProress();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        // The sign is computed from the entries already in the map, which TreeMap keeps sorted by
        // key. It must be put last so that it covers user_id.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<UserInfo>>().send(ApiManager.getService().getinfo(map),
                new Response<BaseResult<UserInfo>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<UserInfo> result) {
                        isLoad = true;
                        showContent();
                        UserInfo info = result.data;
                        List<AuthMessage> list = new ArrayList<>();
                        // An unapproved user gets an empty list, which also clears any row shown
                        // before.
                        if (info.isApprove()) {
                            list.add(new AuthMessage(info.logo, info.truename, info.card_num));
                        }
                        mAdapter.setNewData(list);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_add).setOnClickListener(v -> DialogUtil.showRealNameDialog(mContext, this::auth));
    }

    /**
     * result 为弹窗填写的 "姓名,身份证号"
     */
    private void auth(String result) {
        // A limit of 2 splits only at the first comma, so "Name,ID" gives ["Name", "ID"]. Input
        // with no comma gives one element, and card_num is then sent empty.
        String[] values = result.split(",", 2);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("truename", values[0]);
        map.put("card_num", values.length > 1 ? values[1] : "");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().realnameauth(map), new Response<BaseResult>(mActivity) {
            @Override
            public void onSuccess(BaseResult o) {
                tsg("认证成功");
                // AddAuth tells other screens of the change, and loadData then refreshes this
                // list.
                EventBus.getDefault().post(new AddAuth());
                loadData();
            }
        });
    }
}
