/*
 * Settings screen that shows how much space the app's files and cache use, with entries for
 * logout, clearing data, changing the password and an about page. loadData() fills in that size
 * and hides the logout entry for logged-out users, and onClick(View) dispatches by view id. Logout
 * asks for confirmation first. Clearing starts a thread that only posts a message; the deletion
 * and the size refresh both run in the Handler on the main thread.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.bean.eventbus.ExitSuccess;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.ui.activity.WebViewTextActivity;
import com.cyrirex.hkfight.ui.activity.account.RegisterActivity;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.util.CacheClear;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    TextView tvCache;
    TextView tv_exit;

    public static void launch(Context activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("设置");
    }

    @Override
    public void loadData() {
        tvCache.setText(getDataSize());
        if (GlobalParam.getUserLogin()) {
            tv_exit.setVisibility(View.VISIBLE);
        } else {
            tv_exit.setVisibility(View.GONE);
        }
    }

    /**
     * Ids not listed here do nothing. The password change needs a login and sends other users to
     * the login screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exit:
                exit();
                break;
            case R.id.ll_clear:
                clearAppCache();
                break;
            case R.id.ll_modify_password:
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                // RegisterActivity is reused in its MODIFY mode for the password change.
                RegisterActivity.launch(mActivity, RegisterActivity.MODIFY);
                break;
            case R.id.ll_aboutus:
                WebViewTextActivity.launch(mActivity, 3);
                break;
        }
    }

    /**
     * 退出登录
     */
    private void exit() {
        CenterDialogUtil.showTwo(mContext, "提示", "确定要退出当前账号？", "取消", "确定", type -> {
            // Only callback value 1 runs the logout steps; any other value leaves the user logged
            // in.
            if (type == 1) {
                GlobalParam.setUserLogin(false);
                EventBus.getDefault().post(new ExitSuccess());
                // The id is reset after ExitSuccess is posted, so subscribers that run during
                // post() still see the old user id.
                GlobalParam.setUserId("0");
                SelectLoginWayActivity.launch(mActivity);
                finish();
            }
        });
    }

    private final int CLEAN_SUC = 1001;
    private final int CLEAN_FAIL = 1002;

    /**
     * This no-argument Handler is created while the activity is constructed, so it uses that
     * thread's Looper, and handleMessage may update tvCache.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == CLEAN_SUC) {
                // The deletion runs here, before the size is measured again for the label.
                CacheClear.cleanApplicationDataNoSP(mActivity);
                String cacheSize = getDataSize();
                if (cacheSize.equals("0.0Byte")) {
                    cacheSize = "0.0Byte";
                }
                tvCache.setText(cacheSize);
            }
        }
    };

    /**
     * 清除APP缓存
     */
    public void clearAppCache() {
        // The thread only builds a message and sends it to the handler; no files are touched off
        // the main thread.
        new Thread() {
            @Override
            public void run() {
                android.os.Message msg = new android.os.Message();
                try {
                    msg.what = CLEAN_SUC;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = CLEAN_FAIL;
                }
                handler.sendMessage(msg);
            }

        }.start();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call itself, so it
     * needs no call permission.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        mContext.startActivity(intent);
    }

    /**
     * Adds the sizes of getFilesDir() and getCacheDir() and formats the total; for example, 1024
     * and 2048 bytes give a 3072-byte total before formatting.
     */
    private String getDataSize() {
        File filePath = getFilesDir();
        long fileSize = CacheClear.getDirSize(filePath);
        File cachePath = getCacheDir();
        fileSize = fileSize + CacheClear.getDirSize(cachePath);
        return CacheClear.getFormatSize(fileSize);
    }
}
