/*
 * Lets the user edit their nickname. launch() starts this screen for a result with request code
 * 100 and the current name. initView() fills the field, and the right-hand title text sends a
 * signed update request. Only after that request succeeds does the screen return the trimmed name
 * with result code 101 and close.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

public class ModifyNickNameActivity extends BaseActivity {

    /**
     * Assigned by ModifyNickNameActivity_ViewBinding, so it is null until that binding has run.
     */
    EditText etName;

    public static void launch(Activity activity, String name) {
        Intent intent = new Intent(activity, ModifyNickNameActivity.class);
        intent.putExtra("name", name);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("修改昵称");
        setRightText("保存");

        etName.setText(getIntent().getStringExtra("name"));
        // Moves the cursor to the end of the prefilled name, for example position 4 for a
        // four-character name.
        etName.setSelection(etName.getText().toString().length());
    }

    @Override
    public void initListener() {
        super.initListener();
        tv_right.setOnClickListener(view -> {
            String name = etName.getText().toString().trim();
            // The check runs after trim(), so a name made only of spaces is rejected without
            // sending any request.
            if (TextUtils.isEmpty(name)) {
                tsg("请输入昵称");
                return;
            }

            TreeMap<String, String> map = new TreeMap<>();
            map.put("user_id", GlobalParam.getUserId());
            map.put("nickname", name);
            // The sign is computed before it is added, so it covers only user_id and nickname,
            // which the TreeMap holds in sorted key order.
            map.put("sign", SignUtil.getMd5(map));

            RxHttp http = new RxHttp();
            http.send(ApiManager.getService().updateinfo(map), new Response<BaseResult>(mActivity) {
                @Override
                public void onSuccess(BaseResult bean) {
                    Intent intent = new Intent();
                    // Returned under the same "name" key that launch() uses for its input.
                    intent.putExtra("name", name);
                    setResult(101, intent);
                    finish();
                }
            });
        });
    }

    @Override
    public void loadData() {

    }
}
