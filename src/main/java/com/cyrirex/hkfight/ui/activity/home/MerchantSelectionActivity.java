/*
 * Hosts IntegralShopFragment under a back title and a right-hand text button; tapping that button
 * opens ExchangeRecordActivity. loadData is empty, so this screen fetches nothing itself.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.activity.integral.ExchangeRecordActivity;
import com.cyrirex.hkfight.ui.fragment.IntegralShopFragment;

/**
 * 积分兑换
 */
public class MerchantSelectionActivity extends BaseActivity {

  public static void launch(Activity context) {
    Intent intent = new Intent(context, MerchantSelectionActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setBackTitle("积分兑换");
    setRightText("兑换记录");
    // A recreated activity gets its fragment back from the saved state.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.content_container, new IntegralShopFragment()).commit();
    }
  }

  @Override
  public void loadData() {

  }

  @Override
  public void initListener() {
    super.initListener();
    // tv_right is inherited rather than declared here.
    tv_right.setOnClickListener(view -> {
      ExchangeRecordActivity.launch(mActivity);
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_content;
  }
}
