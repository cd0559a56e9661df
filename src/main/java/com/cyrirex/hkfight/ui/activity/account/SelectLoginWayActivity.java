/*
 * Lets the user start a WeChat or phone login and ends the flow once login completes. A WeChat tap
 * sends an auth request. The resulting AuthCode event runs wxLogin, which saves the user or, if
 * the account has no phone, opens the bind-phone form with the same code. When LoginFinishSuccess
 * arrives the screen closes, first opening the main screen unless it was launched with isBack.
 */
package com.cyrirex.hkfight.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyrirex.hkfight.MainActivity;
import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.eventbus.LoginFinishSuccess;
import com.cyrirex.hkfight.bean.net.UserInfo;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.WebViewTextActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.TreeMap;

/**
 * 选择登录方式：微信登录（无手机号时去绑定手机号）或手机号登录。
 * isBack 为 true 时登录后回到调用页，否则回到主页
 */
public class SelectLoginWayActivity extends BaseActivity {

    /**
     * Read once in initView; decides in onEvent whether the main screen opens before closing.
     */
    private boolean isBack;

    public static void launch(Activity activity) {
        launch(activity, false);
    }

    public static void launch(Activity activity, boolean isBack) {
        activity.startActivity(new Intent(activity, SelectLoginWayActivity.class).putExtra("isBack", isBack));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_login_way;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("登录");
        isBack = getIntent().getBooleanExtra("isBack", false);
    }

    /**
     * Handles the four listed views; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_login_wechat:
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The code from this request is expected back as a WXEntryActivity.AuthCode event,
                // which onEvent hands to wxLogin.
                req.state = "login";
                WXAPIFactory.createWXAPI(mContext, null).sendReq(req);
                break;
            case R.id.ll_login_other:
                RegisterActivity.launch(mActivity, RegisterActivity.LOGIN_CODE);
                break;
            case R.id.tv_privacy:
                // Text type 6 opens the privacy policy and type 1 opens the service agreement in
                // WebViewTextActivity.
                WebViewTextActivity.launch(mActivity, 6);
                break;
            case R.id.tv_register_agreement:
                WebViewTextActivity.launch(mActivity, 1);
                break;
        }
    }

    /**
     * 微信登录：服务器答复的用户没有手机号时，去绑定手机号（带上微信 code）
     */
    private void wxLogin(String wxCode) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("code", wxCode);
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<UserInfo>>().send(ApiManager.getService().bind(map),
                new Response<BaseResult<UserInfo>>(mContext) {
                    @Override
                    public void onSuccess(BaseResult<UserInfo> result) {
                        // An empty or null phone means the WeChat account has no phone yet; the
                        // same wxCode goes to the bind form, which sends it as code_wx.
                        if (TextUtils.isEmpty(result.data.phone)) {
                            RegisterActivity.launch(mActivity, RegisterActivity.BIND_PHONE, wxCode);
                        } else {
                            // The user is saved here only when a phone is already present.
                            result.data.savaData();
                        }
                    }
                });
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof WXEntryActivity.AuthCode) {
            wxLogin(((WXEntryActivity.AuthCode) event).code);
        } else if (event instanceof LoginFinishSuccess) {
            // Without isBack the main screen is opened before closing; with isBack the caller
            // underneath is shown again.
            if (!isBack) MainActivity.launch(mActivity, 4);
            finish();
        }
    }
}
