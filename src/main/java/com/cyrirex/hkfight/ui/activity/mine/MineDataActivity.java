/*
 * Shows and edits the signed-in user's profile. loadData fetches the user info with a signed
 * request and fills the avatar, sex, phone, nickname and verification label. Row taps do one of
 * three things: pick a photo after a permission check, open a sex dialog, or open the nickname or
 * verification screen. A picked photo is uploaded as multipart, and the address the server returns
 * is saved as the user's logo through updateinfo, the same call that changes sex. Successful edits
 * post UpdateMineInfo on EventBus, and an AddAuth event reloads the screen.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.base.CheckPermissionActivity;
import com.cyrirex.hkfight.bean.eventbus.AddAuth;
import com.cyrirex.hkfight.bean.eventbus.UpdateMineInfo;
import com.cyrirex.hkfight.bean.net.UserInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.util.PartMapUtils;
import com.cyrirex.hkfight.util.PhotoUtils;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class MineDataActivity extends CheckPermissionActivity {

    Dialog dialog;
    @BindView(R.id.iv_avater)
    CircleImageView ivAvater;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_auth)
    TextView tv_auth;

    /**
     * Starts the screen from any context without extras; all data comes from the network in
     * loadData.
     */
    public static void launch(Context mContext) {
        Intent intent = new Intent(mContext, MineDataActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_minedata;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("个人资料");
    }

    @Override
    public void loadData() {
        super.loadData();
        // The sign is computed from the map before it is added, so it covers only user_id; TreeMap
        // keeps the keys sorted, giving the same parameter order on every call.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<UserInfo>>().send(ApiManager.getService().getinfo(map),
                new Response<BaseResult<UserInfo>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<UserInfo> result) {
                        // showContent leaves the loading state before the views are filled; a
                        // failed request goes to showError with the server message instead.
                        showContent();
                        UserInfo info = result.data;
                        ImageUtil.loadAvatar(mActivity,ivAvater,info.logo);
                        tvSex.setText(info.getSex());
                        tv_phone.setText(info.phone);
                        tv_nickname.setText(info.nickname);
                        tv_auth.setText(info.isApprove()?"已认证":"未认证");

                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }


    @OnClick({R.id.ll_avatar, R.id.ll_sex, R.id.ll_nickname,R.id.ll_auth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_avatar://头像

                // Picking an avatar needs the permissions PhotoUtils lists; the picker opens only
                // from permissionGranted once the base class reports them granted.
                checkPermissions(PhotoUtils.needPermissions);
                break;
            case R.id.ll_sex://性别
                // The dialog hands back the chosen sex code, which is sent to the server before
                // the label changes.
                DialogUtil.showSexDialog(mContext, sex -> updateSex(sex));
                break;
            case R.id.ll_nickname:
                // The current nickname is passed along; the edited value returns through
                // onActivityResult.
                ModifyNickNameActivity.launch(mActivity,tv_nickname.getText().toString().trim());
                break;
            case R.id.ll_auth:
                AuthListActivity.launch(mActivity);
                break;
        }
    }

    @Override
    public void permissionGranted() {
        // Runs after checkPermissions succeeds and opens the photo picker, whose result arrives in
        // onActivityResult.
        PhotoUtils.getInstance().selectPic(mActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result is taken as a photo pick: PhotoUtils resolves the file path for
        // that request code and the file is uploaded.
        if (resultCode == RESULT_OK) {
            String path = PhotoUtils.getInstance().getPath(mActivity, requestCode, data);
            upload(path);
        }
        // A result with request code 100 and result code 101 carries the new nickname in the name
        // extra; 101 differs from RESULT_OK, so this result never reaches the upload branch.
        if (requestCode == 100 && resultCode == 101) {
            tv_nickname.setText(data.getStringExtra("name"));
        }
    }

    /**
     * 上传图片
     *
     * @param path
     */
    private void upload(String path) {
        // The form sends two text parts, DIR and USER_ID, plus the image as a single PIC file part
        // named after the local file.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("DIR", PartMapUtils.getTextRequestBody("user"));
        map.put("USER_ID", PartMapUtils.getTextRequestBody(GlobalParam.getUserId() + ""));
        List<MultipartBody.Part> pics = new ArrayList<>();
        File file = new File(path);
        RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        pics.add(MultipartBody.Part.createFormData("PIC", file.getName(), fileRQ));
        // On success the returned string is handed to updateInfo as the new logo, so the avatar
        // changes only after both the upload and the update succeed.
        new RxHttp<BaseResult<String>>().send(ApiManager.getService().getUploadImg(map, pics),
                new Response<BaseResult<String>>(mActivity) {
                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        //上传成功
                        updateInfo(result.data);
                    }
                });
    }

    /**
     * 更新用户信息
     *
     * @param logo
     */
    private void updateInfo(String logo) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("logo", logo);
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<UserInfo>>().send(ApiManager.getService().updateinfo(map),
                new Response<BaseResult<UserInfo>>(mActivity) {
                    @Override
                    public void onSuccess(BaseResult<UserInfo> result) {
                        // The avatar is redrawn from the uploaded address rather than the local
                        // file, and UpdateMineInfo tells EventBus subscribers the profile changed.
                        ImageUtil.loadAvatar(mContext,ivAvater,logo);
                        EventBus.getDefault().post(new UpdateMineInfo());
                    }
                });
    }

    /**
     * 修改性别
     *
     * @param sex
     */
    private void updateSex(String sex) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sex", sex);
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<UserInfo>>().send(ApiManager.getService().updateinfo(map),
                new Response<BaseResult<UserInfo>>(mActivity) {
                    @Override
                    public void onSuccess(BaseResult<UserInfo> result) {
                        // Only codes 1 and 2 map to a label (male and female); any other code
                        // leaves the old text but still posts UpdateMineInfo.
                        switch (sex) {
                            case "1":
                                tvSex.setText("男");
                                break;
                            case "2":
                                tvSex.setText("女");
                                break;
                        }
                        EventBus.getDefault().post(new UpdateMineInfo());
                    }
                });
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        // On an AddAuth event the whole profile is fetched again, which refreshes the verification
        // label along with the rest.
        if (object instanceof AddAuth) {
            loadData();
        }
    }
}
