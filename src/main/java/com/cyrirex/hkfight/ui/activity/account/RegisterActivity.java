/*
 * Drives one phone-number form for six flows, picked by the type extra: register, forgot password,
 * change password, code login, password login, and binding a phone after WeChat login. initView
 * shows or hides fields and sets labels for the type. getCode requests an SMS code for the chosen
 * area and starts a 60-second countdown. commit validates the input, builds a signed map and
 * routes it to the matching API. Register and password flows go through done, which runs a
 * follow-up step on success. Login flows go through login, and the screen closes when a
 * LoginFinishSuccess event arrives.
 */
package com.cyrirex.hkfight.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.eventbus.LoginFinishSuccess;
import com.cyrirex.hkfight.bean.net.UserInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

import rx.Observable;

/**
 * 手机号表单页，type：1 注册，2 忘记密码，3 修改密码，4 验证码登录，5 密码登录，6 微信登录后绑定手机号
 */
public class RegisterActivity extends BaseActivity {
    /**
     * The type codes double as indexes into TITLES, whose slot 0 is empty so that codes 1 to 6
     * line up with their titles.
     */
    public static final int REGISTER = 1, FORGET = 2, MODIFY = 3, LOGIN_CODE = 4, LOGIN_PASSWORD = 5, BIND_PHONE = 6;
    private static final String[] TITLES = {"", "注册", "忘记密码", "修改密码", "验证码登录", "密码登录", "绑定手机号"};

    private int type;
    /** 区号：1 中国大陆 +86，2 中国香港 +852 */
    private String areaType = "1";
    private TextView tv_area, tv_get_code;
    private EditText et_phone, et_code, et_password, et_invite;
    /**
     * Set by each successful getCode so that onDestroy can cancel a countdown that is still
     * running.
     */
    private CountDownTimer timer;

    public static void launch(Activity activity, int type) {
        launch(activity, type, null);
    }

    /**
     * wxCode：微信登录的 code，绑定手机号（type 6）时带上
     */
    public static void launch(Activity activity, int type, String wxCode) {
        activity.startActivity(new Intent(activity, RegisterActivity.class).putExtra("type", type).putExtra("wxCode", wxCode));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Defaults to code login when no type is given; the type must be 1 to 6 to index TITLES.
        type = getIntent().getIntExtra("type", LOGIN_CODE);
        setBackTitle(TITLES[type]);
        tv_area = findViewById(R.id.tv_area);
        tv_get_code = findViewById(R.id.tv_get_code);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        et_password = findViewById(R.id.et_password);
        et_invite = findViewById(R.id.et_invite);
        TextView tv_commit = findViewById(R.id.tv_commit);
        TextView tv_switch = findViewById(R.id.tv_switch);
        // The code row is hidden only for password login, the password is hidden for code login
        // and binding, the invite field shows only when registering, and the login links appear
        // only on the two login screens.
        boolean login = type == LOGIN_CODE || type == LOGIN_PASSWORD;
        findViewById(R.id.ll_code).setVisibility(type == LOGIN_PASSWORD ? View.GONE : View.VISIBLE);
        et_password.setVisibility(type == LOGIN_CODE || type == BIND_PHONE ? View.GONE : View.VISIBLE);
        if (type == FORGET || type == MODIFY) et_password.setHint("请输入新密码");
        et_invite.setVisibility(type == REGISTER ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_links).setVisibility(login ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_forget).setVisibility(type == LOGIN_PASSWORD ? View.VISIBLE : View.GONE);
        tv_switch.setText(type == LOGIN_CODE ? "密码登录" : "验证码登录");
        tv_commit.setText(login ? "登录" : type == REGISTER ? "注册" : type == BIND_PHONE ? "绑定" : "确定");
        UserInfo user = GlobalParam.getUserBean();
        // When changing the password, the phone comes from the stored user and is locked; with no
        // stored user the field stays editable and empty.
        if (type == MODIFY && user != null) {
            et_phone.setText(user.phone);
            et_phone.setEnabled(false);
        }

        // The dialog callback overwrites areaType, which the next getCode sends as area_type.
        tv_area.setOnClickListener(v -> DialogUtil.showSeletePhoneDialog(tv_area, mContext, result -> areaType = result));
        tv_get_code.setOnClickListener(v -> getCode());
        tv_commit.setOnClickListener(v -> commit());
        findViewById(R.id.tv_forget).setOnClickListener(v -> launch(mActivity, FORGET));
        findViewById(R.id.tv_register).setOnClickListener(v -> launch(mActivity, REGISTER));
        tv_switch.setOnClickListener(v -> {
            // Opens the other login mode and closes this screen, so switching back and forth never
            // stacks login screens.
            launch(mActivity, type == LOGIN_CODE ? LOGIN_PASSWORD : LOGIN_CODE);
            finish();
        });
    }

    /**
     * Needs only the phone; the button stays disabled from a successful send until the countdown
     * ends, which blocks repeat requests.
     */
    private void getCode() {
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            tsg("请输入手机号");
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("area_type", areaType);
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().getCode(map), new Response<BaseResult>(mContext) {
            @Override
            public void onSuccess(BaseResult result) {
                tsg("验证码已发送");
                tv_get_code.setEnabled(false);
                // Runs 60 000 ms with 1 000 ms ticks, and the label shows whole seconds left, e.g.
                // 45 300 ms left shows "45s".
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_get_code.setText(millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        tv_get_code.setEnabled(true);
                        tv_get_code.setText("重新获取");
                    }
                }.start();
            }
        });
    }

    /**
     * Validates the form and then sends the request for the current type; each branch adds its own
     * extra keys and signs last, so the sign covers every other entry.
     */
    private void commit() {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            tsg("请输入手机号");
            return;
        }
        // Every type except password login needs the code.
        if (type != LOGIN_PASSWORD && TextUtils.isEmpty(code)) {
            tsg("请输入验证码");
            return;
        }
        // The password is required exactly when its field is visible: register, forgot, change and
        // password login.
        if (et_password.getVisibility() == View.VISIBLE && TextUtils.isEmpty(password)) {
            tsg("请输入密码");
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("phone", phone);
        // The map mirrors the visible fields, e.g. register sends phone, code and password, while
        // binding sends only phone and code before its own key.
        if (type != LOGIN_PASSWORD) map.put("code", code);
        if (type != LOGIN_CODE && type != BIND_PHONE) map.put("password", password);
        switch (type) {
            case REGISTER:
                String myCode = et_invite.getText().toString().trim();
                // The invite code is optional and is sent as my_code only when entered.
                if (!TextUtils.isEmpty(myCode)) map.put("my_code", myCode);
                map.put("sign", SignUtil.getMd5(map));
                // After registering, logs straight in with the same phone and password through
                // passwordLogin.
                done(ApiManager.getService().register(map), () -> passwordLogin(phone, password));
                break;
            case FORGET:
                map.put("sign", SignUtil.getMd5(map));
                // Both password reset and password change end the same way: a toast, then the
                // screen closes.
                done(ApiManager.getService().forget(map), this::changed);
                break;
            case MODIFY:
                map.put("user_id", GlobalParam.getUserId());
                map.put("sign", SignUtil.getMd5(map));
                done(ApiManager.getService().modifyPass(map), this::changed);
                break;
            case LOGIN_CODE:
                map.put("sign", SignUtil.getMd5(map));
                login(ApiManager.getService().getfastlogin(map));
                break;
            case LOGIN_PASSWORD:
                map.put("sign", SignUtil.getMd5(map));
                login(ApiManager.getService().getlogin(map));
                break;
            case BIND_PHONE:
                // The WeChat code passed in by launch goes to the server as code_wx, and the bind
                // reply is handled like a login.
                map.put("code_wx", getIntent().getStringExtra("wxCode"));
                map.put("sign", SignUtil.getMd5(map));
                login(ApiManager.getService().veribind(map));
                break;
        }
    }

    private void changed() {
        tsg("修改成功");
        finish();
    }

    /**
     * 注册成功后用手机号和密码登录
     */
    private void passwordLogin(String phone, String password) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("sign", SignUtil.getMd5(map));
        login(ApiManager.getService().getlogin(map));
    }

    /**
     * Sends a request whose payload is ignored and runs next only on success; failures are left to
     * Response's own handling.
     */
    private void done(Observable<BaseResult> observable, Runnable next) {
        new RxHttp<BaseResult>().send(observable, new Response<BaseResult>(mContext) {
            @Override
            public void onSuccess(BaseResult result) {
                next.run();
            }
        });
    }

    /**
     * 登录成功：保存用户信息并发出 LoginSuccess / LoginFinishSuccess，登录相关页面随之关闭
     */
    private void login(Observable<BaseResult<UserInfo>> observable) {
        new RxHttp<BaseResult<UserInfo>>().send(observable, new Response<BaseResult<UserInfo>>(mContext) {
            @Override
            public void onSuccess(BaseResult<UserInfo> result) {
                // Nothing else happens here; this screen closes through the LoginFinishSuccess
                // branch in onEvent.
                result.data.savaData();
            }
        });
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Each open instance of this screen that receives the event closes, e.g. a code-login form
        // under a register form.
        if (event instanceof LoginFinishSuccess) finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the button of a destroyed screen.
        if (timer != null) timer.cancel();
    }
}
