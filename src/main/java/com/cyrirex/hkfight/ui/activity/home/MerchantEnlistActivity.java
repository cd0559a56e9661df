/*
 * A merchant sign-up form. It loads a header image by key, opens a process screen from the title
 * bar's right text, and submits the entered company and contact details. onClick checks three
 * required fields in order, adds the optional fields only when they are filled, signs the sorted
 * parameters and posts them, then closes the screen on success.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.net.MerchantsSettledBean;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

public class MerchantEnlistActivity extends BaseActivity {


    ImageView ivImage;
    EditText etCompanyName;
    EditText etBrandName;
    EditText etShopName;
    EditText etUrl;
    EditText etContactName;
    EditText etPhone;
    EditText etWhats;
    EditText etWechat;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MerchantEnlistActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("商家招募");
        setRightText("入驻流程");
    }

    @Override
    public void loadData() {
        // The base loadData runs before the image request starts.
        super.loadData();

        TreeMap<String, String> params = new TreeMap<>();
        // The image is fetched by this fixed key; on success the content view is shown and the
        // image loaded, and on error the message goes to the error view.
        params.put("key", "tenants_top_icon");
        params.put("sign", SignUtil.getMd5(params));

        new RxHttp<BaseResult<MerchantsSettledBean>>().send(ApiManager.getService().getPic(params),
                new Response<BaseResult<MerchantsSettledBean>>(isLoad, mContext) {
                    @Override
                    public void onSuccess(BaseResult<MerchantsSettledBean> result) {
                        showContent();
                        ImageUtil.load(mContext,ivImage,result.data.pic);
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
        // tv_right shows the text set in initView and opens the sign-up process screen.
        tv_right.setOnClickListener(view -> MerchantEnlistProcessActivity.launch(mActivity));
    }

    public void onClick(){
        // Every field is trimmed before the checks, so input of only spaces counts as empty.
        String companyName=etCompanyName.getText().toString().trim();
        String brandName=etBrandName.getText().toString().trim();
        String shopName=etShopName.getText().toString().trim();
        String url=etUrl.getText().toString().trim();
        String contactName=etContactName.getText().toString().trim();
        String phone=etPhone.getText().toString().trim();
        String whats=etWhats.getText().toString().trim();
        String wechat=etWechat.getText().toString().trim();
        // Only company, contact name and phone are required, checked in that order; the first
        // empty one shows its prompt and nothing is sent. For example, with company filled and
        // contact blank, the contact prompt appears even if phone is also blank.
        if(TextUtils.isEmpty(companyName)){
            tsg("请输入公司名称");
            return;
        }
        if(TextUtils.isEmpty(contactName)){
            tsg("请输入联系人名称");
            return;
        }
        if(TextUtils.isEmpty(phone)){
            tsg("请输入联系人电话");
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();

        params.put("user_id", GlobalParam.getUserId());
        params.put("company_name",companyName);
        // Optional fields are left out when empty, so they are neither sent nor part of the sign.
        if(!TextUtils.isEmpty(brandName)){
            params.put("brand_name",brandName);
        }
        if(!TextUtils.isEmpty(shopName)){
            params.put("merchant_name",shopName);
        }
        if(!TextUtils.isEmpty(url)){
            params.put("url",url);
        }

        if(!TextUtils.isEmpty(whats)){
            params.put("whatsapp",whats);
        }

        if(!TextUtils.isEmpty(wechat)){
            params.put("wechat",wechat);
        }

        params.put("truename",contactName);
        params.put("tel",phone);

        // Signed last, after every sent field is in the sorted map; a key put after this line
        // would not be covered.
        params.put("sign", SignUtil.getMd5(params));

        new RxHttp<BaseResult>().send(ApiManager.getService().merchantEnlistCommit(params), new Response<BaseResult>(mContext) {
            @Override
            public void onSuccess(BaseResult result) {
                tsg("提交成功");
                finish();
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_enlist;
    }
}
