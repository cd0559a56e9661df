/*
 * Hosts MerchantGoodsFragment for one merchant and one category. launch packs the category item
 * and the merchant id into the intent. initView reads them back, titles the screen with the
 * category's type name and hands the merchant id and type id to the fragment. loadData is empty,
 * so this screen fetches nothing itself.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.bean.net.HomeCategory;
import com.cyrirex.hkfight.ui.fragment.home.MerchantGoodsFragment;

public class MerchantGoodsListActivity extends BaseActivity {

  HomeCategory item;
  int merchant_id;

  public static void launch(Activity mActivity, HomeCategory item, int merchant_id) {
    Intent intent = new Intent(mActivity, MerchantGoodsListActivity.class);
    intent.putExtra("item", item);
    intent.putExtra("merchant_id", merchant_id);
    mActivity.startActivity(intent);
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    item = getIntent().getParcelableExtra("item");
    // Without the extra, -1 is passed on to the fragment unchanged.
    merchant_id = getIntent().getIntExtra("merchant_id", -1);
    setBackTitle(item.getType_name());
    // A recreated activity gets its fragment back from the saved state.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.content_container, MerchantGoodsFragment.newInstance(merchant_id,item.getType_id())).commit();
    }
  }

  @Override
  public void loadData() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_content;
  }
}
