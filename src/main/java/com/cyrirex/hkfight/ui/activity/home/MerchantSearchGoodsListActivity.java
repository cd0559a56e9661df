/*
 * Hosts MerchantSearchGoodsFragment for one merchant under a search box. initView attaches or
 * recovers the fragment, initListener forwards the trimmed text to it on each Enter press, and
 * onClick hides the keyboard and closes the screen. Taps on iv_back reach onClick through the
 * binding class. The fragment field must be set before any key press, so initView has to run
 * before the listener fires.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.home.MerchantSearchGoodsFragment;
import com.cyrirex.hkfight.util.KeyboardUtils;

/**
 * 商户商品搜索
 */
public class MerchantSearchGoodsListActivity extends BaseActivity {


  int merchant_id;  //商户id
  EditText etSearch;

  MerchantSearchGoodsFragment fragment;

  public static void launch(Activity mContext,int merchant_id) {
    Intent intent = new Intent(mContext, MerchantSearchGoodsListActivity.class);
    intent.putExtra("merchant_id",merchant_id);
    mContext.startActivity(intent);
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    merchant_id = getIntent().getIntExtra("merchant_id",-1);
    // This instance is kept so that later Enter presses can hand the keyword to it. A recreated
    // activity gets it back from the saved state.
    fragment = (MerchantSearchGoodsFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
    if (fragment == null) {
      fragment = MerchantSearchGoodsFragment.newInstance(merchant_id);
      getSupportFragmentManager().beginTransaction().add(R.id.fl_container,fragment)
          .commit();
    }
  }

  @Override
  public void initListener() {
    super.initListener();
    etSearch.setOnKeyListener((v, keyCode, event) -> {
      // Matching only ACTION_DOWN keeps one press from searching twice, since Enter also sends
      // ACTION_UP. An empty keyword is passed on as it is.
      if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
        String searchStr = etSearch.getText().toString().trim();
        KeyboardUtils.hideKeyboard(etSearch);
        fragment.setKeyword(searchStr);
      }
      // Returning false leaves the key event unconsumed, so the EditText still handles it.
      return false;
    });
  }

  public void onClick() {
    KeyboardUtils.hideKeyboard(etSearch);
    finish();
  }


  @Override
  public void loadData() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_merchant_search;
  }

  /**
   * Returns -1 in place of a toolbar layout id; this screen's own layout carries iv_back.
   */
  @Override protected int getToolbarLayout() {
    return -1;
  }
}
