/*
 * Shows one server-supplied picture under a back title. initView only sets the title. loadData
 * requests the picture stored under the key flow_icon and loads its address into ivImage. ivImage
 * is filled in by MerchantEnlistProcessActivity_ViewBinding, so the success callback depends on
 * that binding having run first.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.net.MerchantsSettledBean;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * 入驻流程
 */
public class MerchantEnlistProcessActivity extends BaseActivity {

  ImageView ivImage;

  public static void launch(Activity activity) {
    Intent intent = new Intent(activity, MerchantEnlistProcessActivity.class);
    activity.startActivity(intent);
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setBackTitle("商家入驻流程");
  }

  @Override
  public void loadData() {
    super.loadData();
    // TreeMap keeps its keys sorted, so the signature is computed over a fixed key order. sign is
    // added after it is computed, so it covers only key.
    TreeMap<String, String> map = new TreeMap();
    map.put("key", "flow_icon");
    map.put("sign", SignUtil.getMd5(map));
    new RxHttp().send(ApiManager.getService().getPic(map),
        new Response<BaseResult<MerchantsSettledBean>>(isLoad, mContext) {
          @Override
          public void onSuccess(BaseResult<MerchantsSettledBean> result) {
            showContent();
            // data.pic in the reply is the image address that ImageUtil loads into ivImage; a
            // failed request shows the error view instead.
            ImageUtil.load(mContext, ivImage, result.data.pic);
          }

          @Override
          public void onErrorShow(String msg) {
            showError(msg);
          }
        });
  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_merchant_enlist_process;
  }
}
